package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.DCRChemistVisit;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DayWiseAssetsDetailedModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every public method opens the connection with DBConnectionOpen and closes it in finally, so it
 * closes on errors and early returns too. Most methods log errors and return a default instead of
 * throwing.
 */
public class DigitalAssetRepository extends DatabaseHandler {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);

    InsertDA mInsertDA;

    GetDA  mGetDA;

    GetAD  mGetAD;

    GetDWAD  mGetDWAD;

    SQLiteDatabase mSQLiteDatabase;

    Context mContext;

    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;

    /**
     * Deleting before inserting keeps at most one row per DA_Code in tran_downloaded_Assets.
     */
    public void insertDownloadedAsset(int daCode, String offlineURL) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_downloaded_Assets", "DA_Code=?", new String[]{String.valueOf(daCode)});
            ContentValues contentValues = new ContentValues();
            contentValues.put("DA_Code", daCode);
            contentValues.put("DA_Offline_URL", offlineURL);
            mSQLiteDatabase.insert("tran_downloaded_Assets", null, contentValues);
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The row is removed before the file. The result of File.delete() is ignored, so a missing
     * file is not an error.
     */
    public void deleteDownloadedAsset(int daCode) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_downloaded_Assets", "DA_Code=?", new String[]{String.valueOf(daCode)});
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + mContext.getCacheDir().getAbsolutePath() + File.separator + daCode);
            file.delete();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    public List<DigitalAssets> getDownloadedAssetRef() {
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();
        Cursor cursor = null;
        try {
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery("SELECT * FROM tran_downloaded_Assets", null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DigitalAssets digitalAssets = new DigitalAssets();
                    digitalAssets.setDA_Code(cursor.getInt(cursor.getColumnIndex("DA_Code")));
                    digitalAssets.setDA_Offline_URL(cursor.getString(cursor.getColumnIndex("DA_Offline_URL")));
                    digitalAssetsList.add(digitalAssets);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DBConnectionClose();
        }
        return digitalAssetsList;
    }

    /**
     * Each asset is updated in turn. A failure stops the loop, while updates already executed stay
     * applied.
     */
    public void updateOfflinePath(List<DigitalAssets> digitalAssets) {
        try {
            DBConnectionOpen();
            for (DigitalAssets digitalAsset : digitalAssets) {
                String updateDAQuery = "Update mst_Asset_Header set DA_Offline_URL = ?,Is_Downloaded = 1  where DA_Code=?";
                mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(digitalAsset.getDA_Offline_URL()), String.valueOf(digitalAsset.getDA_Code())});
            }
        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns true only when at least one row for this asset and session was updated; no match and
     * errors both give false.
     */
    public boolean updateDetailEndTime(int daCode, int sessionId, String endTime) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();
            contentValues.put("Detailed_EndTime", endTime);
            int row = mSQLiteDatabase.update("tran_Asset_Analytics_Details", contentValues, "DA_Code=? AND SessionId=?",
                    new String[]{String.valueOf(daCode), String.valueOf(sessionId)});
            if (row > 0) {
                return true;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return false;
    }

    /**
     * Returns an empty DCRDoctorVisit, never null, when no visit matches; only the first matching
     * row is used.
     */
    public DCRDoctorVisit checkDoctorHaveAlreadyVisitIdOrNot(String doctorCode, int dcrCode) {
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        try {
            DBConnectionOpen();
            String query = "select Visit_Id,Visit_Time from tran_DCR_Doctor_visit where Doctor_Code = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctorCode), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrDoctorVisit.setVisit_Id(visitId);
                dcrDoctorVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisit;
    }

    /**
     * Same as the code-based lookup, but matches on Doctor_name.
     */
    public DCRDoctorVisit checkDoctorNameHaveAlreadyVisitIdOrNot(String doctorName, int dcrCode) {
        DCRDoctorVisit dcrDoctorVisit = new DCRDoctorVisit();
        try {
            DBConnectionOpen();
            String query = "select Visit_Id,Visit_Time from tran_DCR_Doctor_visit where Doctor_name = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctorName), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrDoctorVisit.setVisit_Id(visitId);
                dcrDoctorVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrDoctorVisit;
    }

    /**
     * The chemist visit id is read from the _id column. An empty object is returned when nothing
     * matches.
     */
    public DCRChemistVisit checkChemistHaveAlreadyVisitIdOrNot(String chemistCode, int dcrCode) {
        DCRChemistVisit dcrChemistVisit = new DCRChemistVisit();
        try {
            DBConnectionOpen();
            String query = "select _id,Visit_Time from tran_dcr_Chemist_Day_visit where Chemist_Code = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(chemistCode), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("_id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrChemistVisit.setVisit_Id(visitId);
                dcrChemistVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrChemistVisit;
    }

    /**
     * Same as the code-based chemist lookup, but matches on Chemist_Name.
     */
    public DCRChemistVisit checkChemistNameHaveAlreadyVisitIdOrNot(String chemistName, int dcrCode) {
        DCRChemistVisit dcrChemistVisit = new DCRChemistVisit();
        try {
            DBConnectionOpen();
            String query = "select _id,Visit_Time from tran_dcr_Chemist_Day_visit where Chemist_Name = ? And DCR_Id =?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(chemistName), String.valueOf(dcrCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int visitId = cursor.getInt(cursor.getColumnIndex("_id"));
                String visitTime = cursor.getString(cursor.getColumnIndex("Visit_Time"));
                dcrChemistVisit.setVisit_Id(visitId);
                dcrChemistVisit.setVisit_Time(visitTime);
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return dcrChemistVisit;
    }

    /**
     * This has no catch, so a SQL error reaches the caller after the connection is closed. Only
     * rows already marked is_Synced = 1 are removed.
     */
    public void deleteDigitalAssetWithDate(String detailedDateTime) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("Delete from tran_Asset_Analytics_Details where is_Synced = 1 And Detailed_DateTime= ?", new Object[]{String.valueOf(detailedDateTime)});
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * This clears the whole analytics table, synced or not. Errors propagate to the caller.
     */
    public void deleteAllEDRecords() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("Delete from tran_Asset_Analytics_Details");
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteDigitalAssetWithDateAndCustomer(String detailedDateTime, String customerCode, String customerRegionCode) {
        try {
            DBConnectionOpen();
            // The argument order (customer code, region, date) must match the placeholder order in
            // all three statements below. The three tables name their region and date columns
            // differently but take the same values.
            Object[] args = new Object[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(detailedDateTime)};
            String query = "Delete from tran_Asset_Analytics_Details where Customer_Code =? AND  Customer_Region_Code=? And Detailed_DateTime= ?";
            mSQLiteDatabase.execSQL(query, args);
            mSQLiteDatabase.execSQL("Delete from tran_ED_Doctor_Visit_Feedback where Customer_Code =? AND  Customer_Region_Code=? And Detailed_Date= ?", args);
            mSQLiteDatabase.execSQL("Delete from tbl_EL_Customer_DA_Feedback where Customer_Code =? AND  region_Code=? And Updated_Date= ?", args);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes this session's rows whose player duration is below minDuration. The duration is
     * computed in SQL as end minus start; for example, start 100 and end 103 with minDuration 5 is
     * deleted.
     */
    public void deleteAssetAnalyticsBasedOnDuration(int daCode, int sessionId, int minDuration) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_Asset_Analytics_Details",
                    "DA_Code=? AND SessionId=? AND (Player_End_Time-Player_Start_Time)< ?",
                    new String[]{String.valueOf(daCode), String.valueOf(sessionId), String.valueOf(minDuration)});
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Despite the name, this returns the _id of the first synced matching row, or 0 when there is
     * none or the query fails.
     */
    public int getEDetailingDataCount(String customerCode, String detailedDateTime, String customerRegionCode) {
        int customerDetailedId = 0;
        try {
            DBConnectionOpen();
            String query = "SELECT  _id from tran_Asset_Analytics_Details where Customer_Code=? And Detailed_DateTime=? And Customer_Region_Code=? And is_Synced=1";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(detailedDateTime), String.valueOf(customerRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                customerDetailedId = cursor.getInt(cursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return customerDetailedId;
    }

    /**
     * Returns null when no row matches, and otherwise takes the punch times from the first row.
     */
    public DigitalAssets getEDetailingDataForPunch(String CustomerCode, String detailedDateTime, String customerRegionCode) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            String query = "SELECT  PunchEndTime,PunchStartTime from tran_Asset_Analytics_Details where Customer_Code=? And Detailed_DateTime=? And Customer_Region_Code=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(CustomerCode), String.valueOf(detailedDateTime), String.valueOf(customerRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setCustomer_Met_EndTime(cursor.getString(cursor.getColumnIndex("PunchEndTime")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    public DigitalAssets getPunchEndTimeAndStartTime(String customerCode,String detailedDateTime, String customerRegionCode) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            // The placeholder order here is code, region, date, unlike getEDetailingDataForPunch,
            // and the argument array follows it.
            String query = "SELECT  PunchStartTime,PunchEndTime,PunchEndTime  from tran_Asset_Analytics_Details where Customer_Code = ? And Customer_Region_Code=? And Detailed_DateTime=?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(detailedDateTime)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setCustomer_Met_EndTime(cursor.getString(cursor.getColumnIndex("PunchEndTime")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    public DigitalAssets checkPunchOutCustomers(String detailedDate) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            // An open punch is one whose PunchEndTime is NULL or empty. Only the first such row
            // for the date is reported. Customer_Name is carried in the Employee_Name field.
            String query = "SELECT  Customer_Name,PunchStartTime from tran_Asset_Analytics_Details where  Detailed_DateTime=? AND (PunchEndTime IS NULL OR PunchEndTime ='')";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(detailedDate)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setEmployee_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    public DigitalAssets checkPunchEndTime(String customerCode, String customerRegionCode) {
        DigitalAssets digitalAssets = null;
        try {
            DBConnectionOpen();
            // Matches only today's rows, using DateHelper.getCurrentDate(). The ifnull(..., '')
            // test treats NULL and empty as the same "not punched out" state.
            String query = "SELECT  Customer_Name,PunchStartTime from tran_Asset_Analytics_Details where Customer_Code=? And Detailed_DateTime=? And Customer_Region_Code=? AND ifnull(PunchEndTime ,'')=''";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(DateHelper.getCurrentDate()), String.valueOf(customerRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssets = new DigitalAssets();
                cursor.moveToFirst();
                digitalAssets.setCustomer_Met_StartTime(cursor.getString(cursor.getColumnIndex("PunchStartTime")));
                digitalAssets.setEmployee_Name(cursor.getString(cursor.getColumnIndex("Customer_Name")));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssets;
    }

    public void updatePunchOutTime(String punchEndTime, String customerCode, String customerRegionCode) {
        try {
            DBConnectionOpen();
            // Sets PunchEndTime and PunchStatus 2 on every row for this customer and region dated
            // today, not on a single session.
            String updateDAQuery = "Update tran_Asset_Analytics_Details set PunchEndTime = ? , PunchStatus = 2  where Customer_Code=? AND Customer_Region_Code = ? And Detailed_DateTime=?";
            mSQLiteDatabase.execSQL(updateDAQuery, new Object[]{String.valueOf(punchEndTime), String.valueOf(customerCode), String.valueOf(customerRegionCode), String.valueOf(DateHelper.getCurrentDate())});
        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the current highest Customer_Detailed_Id for this customer, region and date, not the
     * next one; the next value (max + 1) is written to preferences instead. For example, a stored
     * maximum of 3 returns 3 and saves 4. If nothing matches, MAX still yields one row holding
     * NULL, so the count check passes and the <= 0 branch saves 1.
     */
    public int generateCustomerDetailedIdBasedOnCustomer(String detailedDateTime, String CustomerCode, String region_Code) {
        int customerDetailedId = 1;
        try {
            try {
                DBConnectionOpen();
                String query = "SELECT MAX(Customer_Detailed_Id) AS id from tran_Asset_Analytics_Details where " +
                        "Customer_Code  = ? " +
                        "AND Customer_Region_Code =? " +
                        "AND Detailed_DateTime = ?";
                Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(CustomerCode), String.valueOf(region_Code), String.valueOf(detailedDateTime)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    customerDetailedId = cursor.getInt(cursor.getColumnIndex("id"));
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
                // If the query fails, the method returns the initial 1 and leaves the preference
                // unchanged. The outer finally still closes the connection on this early return.
                return customerDetailedId;
            }
            try {
                if (customerDetailedId <= 0) {
                    PreferenceUtils.setCustomerDetailedId(mContext, 1);
                } else {
                    PreferenceUtils.setCustomerDetailedId(mContext, (customerDetailedId + 1));
                }
            } catch (Exception e) {
                LOG_TRACER.e(e);
            }
            return customerDetailedId;
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the highest SessionId for this customer, region, date, asset and detailed id,
     * without adding one. It returns 0 when nothing is read or the query fails, so the caller
     * decides the next value.
     */
    public int generateSessionIdBasedOnDetailedId(String detailedDateTime, String customerCode, String customerRegionCode, int daCode, int customerDetailedId) {
        int sessionId = 0;
        try {
            DBConnectionOpen();
            String query = "SELECT MAX(SessionId) AS id from tran_Asset_Analytics_Details where " +
                    "Customer_Code  = ? " +
                    "AND Customer_Region_Code =? " +
                    "AND Detailed_DateTime = ? AND DA_Code = ? AND Customer_Detailed_Id = ?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(customerCode), String.valueOf(customerRegionCode),
                    String.valueOf(detailedDateTime), String.valueOf(daCode), String.valueOf(customerDetailedId)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                sessionId = cursor.getInt(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return sessionId;
    }

    public void deleteUnusedDownloadedAssets() {
        try {
            DBConnectionOpen();
            // Removes download records for assets no longer flagged downloadable. If the header
            // table has no such rows, every record is removed. Under SQL NOT IN rules, a NULL
            // DA_Code in the subquery makes the condition match nothing.
            mSQLiteDatabase.execSQL("DELETE FROM tran_downloaded_Assets WHere DA_Code NOT IN (select DA_Code from mst_Asset_Header where Is_Downloadable = 1)");
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }


    public void setmInsertDA(InsertDA mInsertDA) {
        this.mInsertDA = mInsertDA;
    }

    public void setmGetDA(GetDA mGetDA) {
        this.mGetDA = mGetDA;
    }


    public void setmGetAD(GetAD mGetAD) {
        this.mGetAD = mGetAD;
    }

    public void setmGetDWAD(GetDWAD mGetDWAD) {
        this.mGetDWAD = mGetDWAD;
    }

    /**
     * Reduces the list to distinct date parts, with one entry per date and only Detailed_DateTime
     * filled. The result has no ORDER BY, so its order is not defined. An exception returns
     * whatever was built so far, usually an empty list.
     */
    public List<DigitalAssets> Create_Temp_Table_For_Distinct_Date(List<DigitalAssets> digitalAssetsList) {
        String tempTableCreationQuery = "CREATE TABLE IF NOT EXISTS " +
                "Temp_Table_For_Distinct_Date" + "("
                + "Detailed_DateTime" + " TEXT" + ");";
        ArrayList<DigitalAssets> digitalAssetsListFiltered = new ArrayList<>();
        try {
            DBConnectionOpen();
            // IF NOT EXISTS reuses a table left over from an earlier call if it was not dropped.
            // Any rows in it then join the distinct set.
            mSQLiteDatabase.execSQL(tempTableCreationQuery);

            ContentValues values = new ContentValues();

            // Only the date part of each Detailed_DateTime is kept
            for (DigitalAssets digitalAssets : digitalAssetsList) {
                values.clear();
                // Keeps the text before the first "T"; a value with no "T" is kept whole. A null
                // Detailed_DateTime throws here and ends the whole method through the catch.
                values.put("Detailed_DateTime", digitalAssets.getDetailed_DateTime().split("T")[0]);
                mSQLiteDatabase.insert("Temp_Table_For_Distinct_Date", null, values);
            }

            Cursor cursor = mSQLiteDatabase.rawQuery("Select Distinct Detailed_DateTime from Temp_Table_For_Distinct_Date", null);
            digitalAssetsListFiltered = getDiscintDate(cursor);
            // The table is dropped only after the distinct dates have been read into the list.
            mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS Temp_Table_For_Distinct_Date");
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return digitalAssetsListFiltered;
    }

    /**
     * A null or empty cursor gives an empty list.
     */
    private ArrayList<DigitalAssets> getDiscintDate(Cursor cursor) {
        ArrayList<DigitalAssets> digitalAssetsList = new ArrayList<DigitalAssets>();
        try {
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        int detailed_DateTimeIndex = cursor.getColumnIndex("Detailed_DateTime");
                        DigitalAssets digitalAssets = new DigitalAssets();
                        digitalAssets.setDetailed_DateTime(cursor.getString(detailed_DateTimeIndex));
                        digitalAssetsList.add(digitalAssets);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return digitalAssetsList;
    }

    public int checkDoctorFromEDetailingOrNot(String visitDate, String doctorCode) {
        // visitDate arrives as dd-MMM-yyyy and is converted to the stored format before matching.
        // The count covers all rows for the doctor on that date, in any region and any sync state.
        visitDate = DateHelper.getDBFormat(visitDate, "dd-MMM-yyyy");
        int count = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(_id) AS Count from tran_Asset_Analytics_Details where Customer_Code = ? And Detailed_DateTime = ?";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(doctorCode), String.valueOf(visitDate)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                count =cursor.getInt(cursor.getColumnIndex("Count"));
            }
            cursor.close();
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return count;
    }

    /**
     * The result goes to the listener instead of being returned. An exception thrown inside the
     * success callback is caught below and also triggers the failure callback.
     */
    public void getUnSyncedCustomerFeedback() {
        try {
            DBConnectionOpen();
            String query = "select ECDAF._id, ECDAF.region_Code, "
                    + "ECDAF.Is_Synched, ECDAF.Customer_Code, ECDAF.User_Code, "
                    + "ECDAF.DA_Code, ECDAF.DA_Type, ECDAF.Rating, "
                    + "ECDAF.User_Like, ECDAF.Feedback, ECDAF.Source_Of_Entry, "
                    + "ECDAF.Time_Zone, ECDAF.Updated_Date, ECDAF.Updated_Datetime"
                    + " From  " + "tbl_EL_Customer_DA_Feedback"
                    + " ECDAF where ECDAF.Is_Synched = 0 ";
            Cursor cursor = mSQLiteDatabase.rawQuery(query, null);
            List<DigitalAssets> customerDAFeedback = getUnSyncedCustomerFeedbackData(cursor);
            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(customerDAFeedback);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(e.toString());
        } finally {
            DBConnectionClose();
        }
    }


    public interface GetAD {
        void getADSuccess(List<DigitalAssets> digitalAssetsList);

        void getADFailure(String message);
    }

    public interface GetDWAD {
        void getDWADSuccess(List<DayWiseAssetsDetailedModel> dayWiseAssetsDetailedModelList);

        void getDWADFailure(String message);
    }

    public interface GetDA {
        void getDASuccess(ArrayList<DigitalAssets> digitalAssetsList);

        void getDAFailure(String message);
    }

    public interface InsertDA {
        void insertDASuccess(DigitalAssets digitalAssets);

        void insertDAFailure(String message);
    }
}
