package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.EDDoctorLocationInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes doctor visits, ED visit feedback and ED doctor location rows in the local
 * SQLite store, plus lookups in mst_Customer. Lookups signal "not found" with 0, null or "" rather
 * than by throwing.
 */
public class DCRDoctorVisitRepository {
    private GetDoctorsVisitFeedbackListener getDoctorVisitFeedbackListener;
    private GetEDDoctorLocationInfo getEDDoctorLocationInfo;
    private SQLiteDatabase database = null;

    /**
     * COUNT always yields exactly one row, so the result is 0 when nothing matches. doctorCode is
     * bound, and dcrId is put into the SQL as a quoted number.
     */
    public int getDCRIdCountWithDoctorCodeAndDCRId(String doctorCode,  int dcrId) {
        int countId = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(DCR_Id) from tran_dcr_doctor_visit where Doctor_Code" +
                    " =? And DCR_Id ='" +dcrId+ "'";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(doctorCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                countId = cursor.getInt(0);
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return countId;
    }

    /**
     * Returns 0 when no row matches or any exception occurs, so 0 has to be treated as "no visit".
     * Only the first matching row is used.
     */
    public int getVisitId(int dcrId, String doctorCode, String regionCode,
                          String doctorName, String specialityName) {
        DBConnectionOpen();
        int visitID = 0;
        Cursor cursor = null;
        try {
            // Without a doctor code the visit is matched by doctor name and speciality
            if (doctorCode != null && doctorCode.trim().length() > 0) {
                cursor = database.rawQuery(" SELECT Visit_Id FROM tran_DCR_Doctor_Visit " +
                                "WHERE DCR_Id=? AND Doctor_Code=? AND Doctor_Region_Code=? ",
                        new String[]{String.valueOf(dcrId), String.valueOf(doctorCode), String.valueOf(regionCode)});
            } else {
                cursor = database.rawQuery(" SELECT Visit_Id FROM tran_DCR_Doctor_Visit " +
                                "WHERE DCR_Id=? AND Doctor_Name=? AND Speciality_Name=? ",
                        new String[]{String.valueOf(dcrId), String.valueOf(doctorName), String.valueOf(specialityName)});
            }
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                visitID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
        } catch (Exception e){

        } finally {
            // Both branches close the connection. The cursor is closed first only when the query
            // produced one.
            if (cursor != null) {
                cursor.close();
                DBConnectionClose();
            } else {
                DBConnectionClose();
            }
        }
        return visitID;
    }

    /**
     * The count is aliased to Count so it can be read by column name. This gives 0 both for a DCR
     * with no visits and for a query that yields no cursor.
     */
    public int checkDoctorVisitWithDcrId(int dcrId) {
        int dcrCount = 0;
        try {
            DBConnectionOpen();
            String query = "select Count(DCR_Id) as Count from tran_dcr_doctor_visit where DCR_Id ='" +dcrId+ "'";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                dcrCount = cursor.getInt(cursor.getColumnIndex("Count"));
                cursor.close();
            }
        } finally {
            DBConnectionClose();
        }
        return (dcrCount);
    }

    /**
     * Only the first Visit_Id for this doctor code under the DCR is returned. When there is none,
     * the result is 0.
     */
    public int getVisitIdWithDoctorCodeAndDCRId(int dcrId, String customerCode) {
        int visitID = 0;
        try {
            DBConnectionOpen();
            String query = " select tran_DCR_Doctor_visit.Visit_Id FROM tran_DCR_Doctor_visit " +
                    "where tran_DCR_Doctor_visit.Doctor_Code = ? " +
                    "AND tran_DCR_Doctor_visit.DCR_Id ='" +dcrId+ "'";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                visitID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitID;
    }

    /**
     * Counts the visits by loading every matching row and taking the cursor size. The result is 0
     * when the DCR has none.
     */
    public int getVisitedDoctorCountBasedOnDcrId(int dcrId) {
        int visitCount = 0;
        try {
            DBConnectionOpen();
            String query = " select * FROM tran_DCR_Doctor_visit where  tran_DCR_Doctor_visit.DCR_Id ='" + dcrId + "'";
            Cursor cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.getCount() > 0) {
                visitCount = cursor.getCount();
            }
            cursor.close();
        } finally {
            DBConnectionClose();
        }
        return visitCount;
    }

    /**
     * The result goes to getDoctorVisitFeedbackListener instead of being returned. Any Throwable,
     * including a failed mapping, is passed to the failure callback as its message. That listener
     * field has to be set before this is called.
     */
    public void getDoctorVisitFeedbackDetails(String date, String doctorCode) {
        try {
            DBConnectionOpen();
            String query = "select Detailed_Date, Customer_Code, Visit_Feedback, Visit_Rating " +
                    "FROM tran_ED_Doctor_Visit_Feedback " +
                    "where Detailed_Date = ? AND Customer_Code =?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(date), String.valueOf(doctorCode)});
            List<DigitalAssets> digitalContentModels = getDoctorsDetailsVisitFeedback(cursor);
            cursor.close();
            getDoctorVisitFeedbackListener.getDoctorVisitSuccessListener(digitalContentModels);
        } catch (Throwable exep) {
            getDoctorVisitFeedbackListener.getDoctorVisitFailureListener(exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns null when the customer code has no row in mst_Customer or the query fails.
     */
    public String getSpecialityWithCustomerCode(String customerCode) {
        String getSpecialityCode = null;
        try {
            DBConnectionOpen();
            String query = "select SPECIALITY_CODE  From mst_Customer where CUSTOMER_CODE = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                getSpecialityCode = cursor.getString(cursor.getColumnIndex("SPECIALITY_CODE"));
            }
            cursor.close();
        } catch (Throwable exep) {

        } finally {
            DBConnectionClose();
        }
        return getSpecialityCode;
    }

    /**
     * Returns 0 when the customer is not found or the query fails. That cannot be told apart from
     * a stored Business_Id of 0.
     */
    public Integer getBusinessCatrgoryWithCustomerCode(String customerCode) {
        Integer businessID = 0;
        try {
            DBConnectionOpen();
            String query = "select Business_Id  From mst_Customer where CUSTOMER_CODE = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                businessID = cursor.getInt(cursor.getColumnIndex("Business_Id"));
            }
            cursor.close();
        } catch (Throwable exep) {

        } finally {
            DBConnectionClose();
        }
        return businessID;
    }

    /**
     * A missing customer or a failure gives "". A stored NULL name comes back as null, because
     * Cursor.getString returns null for NULL columns.
     */
    public String getBusinessCatrgoryNameWithCustomerCode(String customerCode) {
        String businessCategoryName = "";
        try {
            DBConnectionOpen();
            String query = "select Business_Category_Name  From mst_Customer where " +
                    "CUSTOMER_CODE = ?";
            Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                businessCategoryName = cursor.getString(cursor.getColumnIndex("Business_Category_Name"));
            }
            cursor.close();
        } catch (Throwable exep) {

        } finally {
            DBConnectionClose();
        }
        return businessCategoryName;
    }

    /**
     * The caller owns the cursor and closes it. Column indices are looked up once because every
     * row has the same shape. An empty or null cursor gives an empty list.
     */
    public List<DigitalAssets> getDoctorsDetailsVisitFeedback(Cursor cursor) {
        List<DigitalAssets> feedbackModels = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", (cursor.getCount() + ""));
            cursor.moveToFirst();
            int indexDate = cursor.getColumnIndex("Detailed_Date");
            int indexDoctorCode = cursor.getColumnIndex("Customer_Code");
            int indexDoctorRating = cursor.getColumnIndex("Visit_Rating");
            int indexVisitFeedback = cursor.getColumnIndex("Visit_Feedback");
            do {
                DigitalAssets feedbackModel = new DigitalAssets();
                feedbackModel.setDetailed_Date(cursor.getString(indexDate));
                feedbackModel.setCustomer_Code(cursor.getString(indexDoctorCode));
                feedbackModel.setVisit_Rating(cursor.getInt(indexDoctorRating));
                feedbackModel.setVisit_Feedback(cursor.getString(indexVisitFeedback));
                feedbackModels.add(feedbackModel);
            } while (cursor.moveToNext());
        }
        return feedbackModels;
    }

    /**
     * Only rows with IS_Synced = 0 are returned, through the listener and not as a return value.
     * Each model carries _id so updateDoctorVisitFeedbackAfterUploaded can flag exactly that row
     * afterwards.
     */
    public void getUnSynchedDoctorVisitFeedbackData() {
        try {
            DBConnectionOpen();
            String query = "select tEDVF._id, tEDVF.Detailed_Date, tEDVF.Customer_Code, " +
                    "tEDVF.Customer_Region_Code, tEDVF.Visit_Rating, tEDVF.Visit_Feedback  " +
                    "From  tran_ED_Doctor_Visit_Feedback tEDVF " +
                    "where tEDVF.IS_Synced = " + 0 + " ";
            Cursor cursor = database.rawQuery(query, null);
            List<DigitalAssets> doctorVisitModels = getUnSyncedDoctorsFeedbackData(cursor);
            getDoctorVisitFeedbackListener.getDoctorVisitSuccessListener(doctorVisitModels);
        } catch (Exception exep) {
            getDoctorVisitFeedbackListener.getDoctorVisitFailureListener(exep.toString());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * If reading any row throws, the rows mapped so far are returned and the rest are dropped
     * without notice.
     */
    private List<DigitalAssets> getUnSyncedDoctorsFeedbackData(Cursor cursor) {
        List<DigitalAssets> doctorVisitModels = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int indexCiID = cursor.getColumnIndex("_id");
                    int indexDRDate = cursor.getColumnIndex("Detailed_Date");
                    int indexDRCode = cursor.getColumnIndex("Customer_Code");
                    int indexDRRegionCode = cursor.getColumnIndex("Customer_Region_Code");
                    int indexDRRating = cursor.getColumnIndex("Visit_Rating");
                    int indexDRFeedback = cursor.getColumnIndex("Visit_Feedback");
                    DigitalAssets doctorVisitModel = new DigitalAssets();
                    doctorVisitModel.setId(cursor.getInt(indexCiID));
                    doctorVisitModel.setCustomer_Region_Code(cursor.getString(indexDRRegionCode));
                    doctorVisitModel.setCustomer_Code(cursor.getString(indexDRCode));
                    doctorVisitModel.setDetailed_Date(cursor.getString(indexDRDate));
                    doctorVisitModel.setVisit_Rating(cursor.getInt(indexDRRating));
                    doctorVisitModel.setVisit_Feedback(cursor.getString(indexDRFeedback));
                    doctorVisitModels.add(doctorVisitModel);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorVisitModels;
    }

    /**
     * The row is matched by the model's _id, as filled in by getUnSyncedDoctorsFeedbackData. Once
     * IS_Synced is 1, the row no longer shows up in the unsynced query. A failure is only logged,
     * so the row stays unsynced.
     */
    public void updateDoctorVisitFeedbackAfterUploaded(DigitalAssets doctorVisitModel) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_ED_Doctor_Visit_Feedback set IS_Synced = " + 1 + " " +
                    "where _id='" + doctorVisitModel.getId() + "'";
            database.execSQL(updateDAQuery);
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * String.valueOf turns a null argument into the text "null". A null detailedTime or visitMode
     * is therefore stored as that four-letter text, not as SQL NULL.
     */
    public void updateVisitTimeAsDetailedTime(int dcrId, int visitId, String detailedTime, String visitMode) {
        try {
            DBConnectionOpen();
            String updateQuery = "Update tran_DCR_Doctor_visit set Visit_Time = ? , " +
                    "Visit_Mode =? where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateQuery, new Object[]{String.valueOf(detailedTime), String.valueOf(visitMode)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * visitType is an int concatenated into the SQL, while visitName is bound. The row is matched
     * on both DCR_Id and Visit_Id.
     */
    public void updateVisitTypeFromDetailing(int dcrId, int visitId, String visitName, int visitType) {
        try {
            DBConnectionOpen();
            String updateQuery = "Update tran_DCR_Doctor_visit set Visit_Type = " + visitType + " , " +
                    "Visit_Type_Name =? " +
                    "where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateQuery, new Object[]{String.valueOf(visitName)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Latitude and longitude are stored as text. A null value is bound as the text "null".
     */
    public void updateVDoctorLatAndLong(int dcrId, int visitId, String latitude, String longtitude) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_DCR_Doctor_visit set Lattitude = ? , " +
                    "Longitude = ? " +
                    "where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateDAQuery, new Object[]{String.valueOf(latitude), String.valueOf(longtitude)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Sets Is_Valid_Visit to the given flag for exactly one visit of the DCR. A failure is only
     * logged.
     */
    public void updateDoctorVisitAsValid(int dcrId, int visitId, int validVisit) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tran_DCR_Doctor_visit " +
                    "set Is_Valid_Visit = " + validVisit + "  where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "'";
            database.execSQL(updateDAQuery);
        } catch (Exception exep) {
            Log.d("parm updateDVisitValid", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes every visit row of the DCR, whatever doctor it belongs to.
     */
    public void deleteCustomerWith(int dcrId) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Delete From  tran_DCR_Doctor_visit  " +
                    "where DCR_Id='" + dcrId + "'";
            database.execSQL(updateDAQuery);
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Removes all location rows for this doctor, region and DCR date together, so other dates are
     * kept.
     */
    public void deleteEDLocationDoctor(String customerCode, String customerRegion, String dcrActualDate) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Delete From  tran_ED_Doctor_Location_Info  " +
                    "where Doctor_Code=? AND " +
                    "Doctor_Region_Code = ? AND DCR_Actual_Date = ? ";
            database.execSQL(updateDAQuery, new Object[]{String.valueOf(customerCode),
                    String.valueOf(customerRegion), String.valueOf(dcrActualDate)});
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing. A code that is only whitespace still
     * takes the code branch here, while getVisitId trims before testing. Either way
     * Doctor_Region_Code must also match. Errors are only logged.
     */
    public void updateIsDoctorInherited(int dcrId, int visitId, String doctorCode, String doctorRegionCode, String doctorName, int isInherit) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "";
            Object[] bindArgs;
            // Without a doctor code, the visit is matched by Doctor_Name instead of Doctor_Code.
            if (!TextUtils.isEmpty(doctorCode)) {
                updateDAQuery = "Update tran_DCR_Doctor_visit " +
                        "set IsDoctorInherit = " + isInherit + "  where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "' And Doctor_Code=? AND Doctor_Region_Code =?";
                bindArgs = new Object[]{String.valueOf(doctorCode), String.valueOf(doctorRegionCode)};
            } else {
                updateDAQuery = "Update tran_DCR_Doctor_visit " +
                        "set IsDoctorInherit = " + isInherit + "  where DCR_Id='" + dcrId + "' AND Visit_Id = '" + visitId + "' And Doctor_Name=? AND Doctor_Region_Code =?";
                bindArgs = new Object[]{String.valueOf(doctorName), String.valueOf(doctorRegionCode)};
            }
            database.execSQL(updateDAQuery, bindArgs);
        } catch (Exception exep) {
            Log.d("parm updateDAQuery", exep.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The visitId argument is compared with DCR_Id, not Visit_Id, so the result is the first
     * Visit_Id recorded for this doctor code and region under that DCR. It returns 0 when there is
     * no such row or the query throws.
     */
    public int checkDoctorHaveAlreadyVisitIdOrNot(String doctorCode, int visitId, String doctorRegionCode) {
        int VISIT_ID = 0;
        try {
            DBConnectionOpen();
            String startTimeQuery = "select Visit_Id  from tran_DCR_Doctor_visit " +
                    "where Doctor_Code = ?" +
                    " And DCR_Id ='" + visitId + "' AND Doctor_Region_Code =?";
            Cursor cursor = database.rawQuery(startTimeQuery,
                    new String[]{String.valueOf(doctorCode), String.valueOf(doctorRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                VISIT_ID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
            cursor.close();
        } catch (Exception exp) {
            Log.d("parm >>>>>", exp.getMessage());
        } finally {
            DBConnectionClose();
        }
        return VISIT_ID;
    }

    /**
     * The doctorCode argument is bound to Doctor_name, so callers pass the doctor's name here. As
     * in the code-based lookup, visitId is matched against DCR_Id.
     */
    public int checkDoctorNameHaveAlreadyVisitIdOrNot(String doctorCode, int visitId, String doctorRegionCode) {
        int VISIT_ID = 0;
        try {
            DBConnectionOpen();
            String startTimeQuery = "select Visit_Id  from tran_DCR_Doctor_visit " +
                    "where Doctor_name = ?" +
                    " And DCR_Id ='" + visitId + "' AND Doctor_Region_Code =?";
            Cursor cursor = database.rawQuery(startTimeQuery,
                    new String[]{String.valueOf(doctorCode), String.valueOf(doctorRegionCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                VISIT_ID = cursor.getInt(cursor.getColumnIndex("Visit_Id"));
            }
            cursor.close();
        } catch (Exception exp) {
            Log.d("parm >", exp.getMessage());
        } finally {
            DBConnectionClose();
        }
        return VISIT_ID;
    }

    /**
     * SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so a rejected
     * row is lost without a log entry. E_Detailed_Time is filled from getSynced_DateTime, and
     * Km_In_Deviation1 from getKm_In_Deviation.
     */
    public void InsertEDDoctorLocationInfoDetails(EDDoctorLocationInfo doctorLocationInfo) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put("Doctor_Region_Code", doctorLocationInfo.getDoctor_Region_Code());
            values.put("Doctor_Code", doctorLocationInfo.getDoctor_Code());
            values.put("Lattitude", doctorLocationInfo.getLatitude());
            values.put("Longitude", doctorLocationInfo.getLongitude());
            values.put("DCR_Actual_Date", doctorLocationInfo.getDCR_Actual_Date());
            values.put("Geo_Fencing_Deviation_Remarks", doctorLocationInfo.getCustomerRemarks());
            values.put("E_Detailed_Time", doctorLocationInfo.getSynced_DateTime());
            values.put("Page_source", doctorLocationInfo.getPageSource());
            values.put("Km_In_Deviation1", doctorLocationInfo.getKm_In_Deviation());
            values.put("Location_Mode", doctorLocationInfo.getLocation_Mode());
            database.insert("tran_ED_Doctor_Location_Info", null, values);
        } catch (Exception exep) {
            exep.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The result goes to getEDDoctorLocationInfo, and any exception reaches the failure callback
     * with a fixed message. Rows are matched by region and doctor only, across all dates.
     */
    public void getEDDoctorLocationInfoDetails(String doctorRegionCode, String customerCode) {
        try {
            DBConnectionOpen();
            String queryString = "SELECT tran_ED_Doctor_Location_Info.Doctor_Code,tran_ED_Doctor_Location_Info.E_Detailed_Time, " +
                    "tran_ED_Doctor_Location_Info.Doctor_Region_Code, " +
                    "tran_ED_Doctor_Location_Info.DCR_Actual_Date, " +
                    "tran_ED_Doctor_Location_Info.Lattitude, " +
                    "tran_ED_Doctor_Location_Info.Longitude  " +
                    "FROM tran_ED_Doctor_Location_Info  " +
                    "WHERE Doctor_Region_Code= ? " +
                    "AND Doctor_Code= ?";
            Log.d("Customer Personal Query", queryString);
            Cursor cursor = database.rawQuery(queryString,
                    new String[]{String.valueOf(doctorRegionCode), String.valueOf(customerCode)});
            List<EDDoctorLocationInfo> edDoctorLocationInfos = getDoctorLocationInfoListFromCursor(cursor);
            cursor.close();
            getEDDoctorLocationInfo.getEDDoctorLocationInfoSuccessCB(edDoctorLocationInfos);
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
            getEDDoctorLocationInfo.getEDDoctorLocationInfoFailureCB("Error get doctor list.");
        }
    }

    /**
     * This returns the list directly. A failure is only logged and gives an empty list. Rows are
     * matched on region, doctor and DCR date.
     */
    public List<EDDoctorLocationInfo> getEDDoctorLocationInfoDetails2(String doctorRegionCode, String customerCode,
                                                                      String dcrActualDate) {
        List<EDDoctorLocationInfo> edDoctorLocationInfos = new ArrayList<>();
        try {
            DBConnectionOpen();
            String queryString = "SELECT tran_ED_Doctor_Location_Info.Doctor_Code,tran_ED_Doctor_Location_Info.E_Detailed_Time, " +
                    "tran_ED_Doctor_Location_Info.Doctor_Region_Code, " +
                    "tran_ED_Doctor_Location_Info.DCR_Actual_Date, " +
                    "tran_ED_Doctor_Location_Info.Lattitude, " +
                    "tran_ED_Doctor_Location_Info.Longitude," +
                    "tran_ED_Doctor_Location_Info.Geo_Fencing_Deviation_Remarks," +
                    "tran_ED_Doctor_Location_Info.Page_source," +
                    "tran_ED_Doctor_Location_Info.Km_In_Deviation1," +
                    "tran_ED_Doctor_Location_Info.Location_Mode  " +
                    "FROM tran_ED_Doctor_Location_Info  " +
                    "WHERE Doctor_Region_Code= ? " +
                    "AND Doctor_Code= ? " +
                    "AND DCR_Actual_Date= ?";
            Log.d("Customer Personal Query", queryString);
            Cursor cursor = database.rawQuery(queryString, new String[]{String.valueOf(doctorRegionCode),
                    String.valueOf(customerCode), String.valueOf(dcrActualDate)});
            edDoctorLocationInfos = getDoctorLocationInfoListFromCursor(cursor);
            cursor.close();
        } catch (Exception exception) {
            Log.d("Get Customer Error", exception.getMessage());
        }
        return edDoctorLocationInfos;
    }

    /**
     * Maps only latitude and longitude. All other fields of each EDDoctorLocationInfo keep their
     * defaults.
     */
    private List<EDDoctorLocationInfo> getEDDoctorLocationInfoListFromCursor(Cursor cursor) {
        List<EDDoctorLocationInfo> doctorLocationInfos = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int indexDLA = cursor.getColumnIndex("Lattitude");
                    int indexDLO = cursor.getColumnIndex("Longitude");
                    EDDoctorLocationInfo locationInfo = new EDDoctorLocationInfo();
                    locationInfo.setLatitude(cursor.getString(indexDLA));
                    locationInfo.setLongitude(cursor.getString(indexDLO));
                    doctorLocationInfos.add(locationInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorLocationInfos;
    }

    /**
     * Km_In_Deviation1 is read as a double and the other columns as text. If any row fails to map,
     * the rows already read are returned.
     */
    private List<EDDoctorLocationInfo> getDoctorLocationInfoListFromCursor(Cursor cursor) {
        List<EDDoctorLocationInfo> doctorLocationInfos = new ArrayList<>();
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int indexDoctorCode = cursor.getColumnIndex("Doctor_Code");
                    int indexDoctorRegionCode = cursor.getColumnIndex("Doctor_Region_Code");
                    int indexDate = cursor.getColumnIndex("DCR_Actual_Date");
                    int indexLa = cursor.getColumnIndex("Lattitude");
                    int indexLongti = cursor.getColumnIndex("Longitude");
                    int indexRemarks = cursor.getColumnIndex("Geo_Fencing_Deviation_Remarks");
                    int indexPageSource = cursor.getColumnIndex("Page_source");
                    int indexSynced = cursor.getColumnIndex("E_Detailed_Time");
                    int indexKm = cursor.getColumnIndex("Km_In_Deviation1");
                    int indexLocationMode = cursor.getColumnIndex("Location_Mode");
                    EDDoctorLocationInfo locationInfo = new EDDoctorLocationInfo();
                    locationInfo.setDoctor_Code(cursor.getString(indexDoctorCode));
                    locationInfo.setDoctor_Region_Code(cursor.getString(indexDoctorRegionCode));
                    locationInfo.setDCR_Actual_Date(cursor.getString(indexDate));
                    locationInfo.setLatitude(cursor.getString(indexLa));
                    locationInfo.setLongitude(cursor.getString(indexLongti));
                    locationInfo.setCustomerRemarks(cursor.getString(indexRemarks));
                    locationInfo.setPageSource(cursor.getString(indexPageSource));
                    locationInfo.setSynced_DateTime(cursor.getString(indexSynced));
                    locationInfo.setKm_In_Deviation(cursor.getDouble(indexKm));
                    locationInfo.setLocation_Mode(cursor.getString(indexLocationMode));
                    doctorLocationInfos.add(locationInfo);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        }
        return doctorLocationInfos;
    }
}
