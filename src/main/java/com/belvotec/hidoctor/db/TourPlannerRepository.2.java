package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.SampleProducts;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPParameterV61;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUnfreezeDates;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Local SQLite store for tour planner doctors, chemists, SFC routes, samples, unfreeze dates and
 * headers. Each method opens the connection itself and closes it before returning. Results from
 * the API and from the sample lookup go out through the callback fields, not through return
 * values.
 */
public class TourPlannerRepository {

    private SQLiteDatabase database = null;
    private static final LogTracer LOG_TRACER = LogTracer.instance(TourPlannerRepository.class);
    public TourPlannerRepository.InsertOrUpdateTPHeaderCB mInsertOrUpdateTPHeaderCB;
    private TourPlannerRepository.GetTPSFCCB getTPSFCCB;
    private TourPlannerRepository.GetTPSampleCB getTPSampleCB;


    /**
     * Runs asynchronously: the call is queued and the method returns at once. getTPSFCCB is used
     * in every branch, so it must be set before the response or failure arrives.
     */
    public void getTPSFCDetailsUserPerDayReportFromAPIV61(TPParameterV61 tpParam) {
        TourPlannerService service = RetrofitAPIBuilder.getInstance().create(TourPlannerService.class);
        Call<APIResponse<TPSFC>> call = service.getTPSFCDetailsV61(tpParam);
        call.enqueue(new Callback<APIResponse<TPSFC>>() {
            @Override
            public void onResponse(Call<APIResponse<TPSFC>> call, Response<APIResponse<TPSFC>> response) {
                APIResponse<TPSFC> apiResponse = response.body();
                // Retrofit gives a null body for unsuccessful HTTP responses. That case and any
                // status other than 1 both reach the callback as "No Record Found".
                if (apiResponse != null && apiResponse.getStatus() == 1) {
                    List<TPSFC> getTPResultData = apiResponse.getResult();
                    getTPSFCCB.GetTpSFCSuccessCB(getTPResultData);
                    LOG_TRACER.d("parm getTPSFCDetailsV61 " + getTPResultData);
                } else {
                    getTPSFCCB.GetTpSFCFailureCB("No Record Found");
                    LOG_TRACER.d("parm getTPSFCDetailsV61No " + ">>>>>>> Record Found");
                }
            }

            @Override
            public void onFailure(Call<APIResponse<TPSFC>> call, Throwable t) {
                // Network, timeout and response conversion errors land here rather than in
                // onResponse.
                getTPSFCCB.GetTpSFCFailureCB("Problem in Getting SFC Details");
                LOG_TRACER.d("parm getTPSFCDetailsV61No error" + t.getMessage());
            }
        });
    }

    /**
     * Replaces the whole tran_TP_Doctors table with the given list. The delete runs before
     * beginTransaction, so it is not part of the transaction that wraps the inserts.
     */
    public void TpDoctorsBulkInsert(List<TPDoctors> tpDoctorsList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_Doctors", null, null);

            database.beginTransaction();
            for (TPDoctors doctor : tpDoctorsList) {
                // One ContentValues is reused for every row. Clearing it stops a column from the
                // previous doctor from carrying over into this one.
                mContentValues.clear();
                mContentValues.put("TP_Date", doctor.getTP_Date());
                mContentValues.put("Doctor_Name", doctor.getDoctor_Name());
                mContentValues.put("MDL_NUMBER", doctor.getMDL());
                mContentValues.put("MDL_Number", doctor.getMDL());
                mContentValues.put("SPECIALITY_NAME", doctor.getSpeciality_Name());
                mContentValues.put("TP_Doctor_Id", doctor.getTP_Doctor_Id());
                mContentValues.put("Doctor_Code", doctor.getDoctor_Code());
                mContentValues.put("Doctor_Region_Code", doctor.getDoctor_Region_Code());
                mContentValues.put("Category_Code", doctor.getCategory_Code());
                mContentValues.put("CATEGORY_NAME", doctor.getCategory_Name());
                mContentValues.put("TP_Id", doctor.getTP_Id());
                mContentValues.put("TP_Entry_Id", doctor.getTP_Entry_Id());
                mContentValues.put("Category_Name", doctor.getCategory_Name());
                mContentValues.put("Category_Code", doctor.getCategory_Code());
                mContentValues.put("Doctor_Region_Name", doctor.getDoctor_Region_Name());
                mContentValues.put("Speciality_Name", doctor.getSpeciality_Name());
                mContentValues.put("Local_Area", doctor.getLocal_Area());

                database.insert("tran_TP_Doctors", null, mContentValues);
            }
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. Otherwise the
            // inserts are rolled back.
            database.endTransaction();
            // The connection is closed before TPEntryIdMigration runs. Because the call sits in
            // finally, it also runs when the insert loop throws.
            DBConnectionClose();
            //TP_Entry_Id migration for the inserted rows
            TPEntryIdMigration("tran_TP_Doctors");

        }
    }

    /**
     * Same full replace as the doctors table, applied to tran_TP_Chemist.
     */
    public void TpChemistsBulkInsert(List<TPDoctors> tpChemistsList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_Chemist", null, null);

            database.beginTransaction();
            for (TPDoctors chemist : tpChemistsList) {
                mContentValues.clear();
                mContentValues.put("TP_Date", chemist.getTP_Date());
                mContentValues.put("Chemist_Region_Name", chemist.getChemist_Region_Name());
                mContentValues.put("Chemist_Name", chemist.getChemist_Name());
                mContentValues.put("MDL_Number", chemist.getMDL());
                mContentValues.put("Speciality_Name", chemist.getSpeciality_Name());
                mContentValues.put("TP_Chemist_Id", chemist.getTP_Chemist_Id());
                mContentValues.put("Chemist_Code", chemist.getChemist_Code());
                mContentValues.put("Chemist_Region_Code", chemist.getChemist_Region_Code());
                mContentValues.put("Category_Code", chemist.getCategory_Code());
                mContentValues.put("Category_Name", chemist.getCategory_Name());
                mContentValues.put("TP_Id", chemist.getTP_Id());
                mContentValues.put("TP_Entry_Id", chemist.getTP_Entry_Id());
                mContentValues.put("Local_Area", chemist.getLocal_Area());

                database.insert("tran_TP_Chemist", null, mContentValues);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            DBConnectionClose();
            //TP_Entry_Id migration for the inserted rows
            TPEntryIdMigration("tran_TP_Chemist");
        }
    }

    //insert the selected doctors
    public void TpSelectedDoctorsBulkInsert(List<TPDoctors> tpmissedDoctorsLists) {
        // No transaction here. Each delete and insert applies on its own, so rows handled before a
        // failure stay in place.
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            for (TPDoctors doctor : tpmissedDoctorsLists) {
                mContentValues.clear();


                //for deletion of already existing record before insertion
                if (doctor.getTP_Entry_Id() != 0) {
                    // An existing row is removed only when TP_Entry_Id is non-zero and both region
                    // code and doctor code are non-empty. Any other row is inserted without
                    // removing an earlier copy.
                    if (!TextUtils.isEmpty(doctor.getDoctor_Region_Code()) && !TextUtils.isEmpty(doctor.getDoctor_Code())) {
                        // TP_Entry_Id is an int, so it is written into the SQL text. The doctor
                        // code goes in as a bound argument.
                        String query = "DELETE FROM tran_TP_Doctors " + "where TP_Entry_Id = '" + doctor.getTP_Entry_Id() + "'" + " AND " + "Doctor_Code=?";
                        database.execSQL(query, new Object[]{doctor.getDoctor_Code()});
                    }
                }
                mContentValues.put("TP_Date", doctor.getTP_Date());
                mContentValues.put("Doctor_Code", doctor.getDoctor_Code());
                mContentValues.put("Doctor_Region_Code", doctor.getDoctor_Region_Code());
                mContentValues.put("TP_Id", doctor.getTP_Id());
                mContentValues.put("Doctor_Name", doctor.getDoctor_Name());
                mContentValues.put("MDL_Number", doctor.getMDL_Number());
                mContentValues.put("Speciality_Name", doctor.getSpeciality_Name());
                mContentValues.put("Category_Name", doctor.getCategory_Name());
                mContentValues.put("Category_Code", doctor.getCategory_Code());
                mContentValues.put("Doctor_Region_Name", doctor.getRegion_Name());
                mContentValues.put("TP_Entry_Id", doctor.getTP_Entry_Id());
                database.insert("tran_TP_Doctors", null, mContentValues);
            }

        } catch (Exception e) {
            // Exceptions are logged and swallowed, so the caller cannot tell a partial insert from
            // a full one.
            LOG_TRACER.d("parm Exception TpSelectedDoctorsBulkInsert" + e);
        } finally {
            DBConnectionClose();
        }


    }

    //insert the selected chemists
    public void TpSelectedChemistBulkInsert(List<TPDoctors> tpmissedChemistList) {
        // Chemist counterpart of TpSelectedDoctorsBulkInsert, with the same per-row
        // delete-then-insert and no transaction.
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            for (TPDoctors chemist : tpmissedChemistList) {

                mContentValues.clear();

                //for deletion of already existing record before insertion
                if (chemist.getTP_Entry_Id() != 0) {
                    // An existing chemist row is replaced only when TP_Entry_Id is non-zero and
                    // both chemist region code and chemist code are non-empty.
                    if (!TextUtils.isEmpty(chemist.getChemist_Region_Code()) && !TextUtils.isEmpty(chemist.getChemist_Code())) {
                        String query = "DELETE FROM tran_TP_Chemist " + "where TP_Entry_Id = '" + chemist.getTP_Entry_Id() + "'" + " AND " + "Chemist_Code =?";
                        database.execSQL(query, new Object[]{chemist.getChemist_Code()});
                    }
                }

                mContentValues.put("TP_Date", chemist.getTP_Date());
                mContentValues.put("Chemist_Code", chemist.getChemist_Code());
                mContentValues.put("Chemist_Region_Code", chemist.getChemist_Region_Code());
                mContentValues.put("TP_Id", chemist.getTP_Id());
                mContentValues.put("Chemist_Name", chemist.getChemist_Name());
                mContentValues.put("MDL_Number", chemist.getMDL_Number());
                mContentValues.put("Speciality_Name", chemist.getSpeciality_Name());
                mContentValues.put("Category_Name", chemist.getCategory_Name());
                mContentValues.put("Category_Code", chemist.getCategory_Code());
                mContentValues.put("Chemist_Region_Name", chemist.getChemist_Region_Name());
                mContentValues.put("TP_Entry_Id", chemist.getTP_Entry_Id());

                database.insert("tran_TP_Chemist", null, mContentValues);
            }

        } catch (Exception e) {
            LOG_TRACER.d("parm Exception TpSelectedDoctorsBulkInsert" + e);
        } finally {
            DBConnectionClose();
        }


    }

    /**
     * Replaces the whole tran_TP_SFC table. The delete runs outside the insert transaction, as in
     * TpDoctorsBulkInsert.
     */
    public void TPSFCBulkInsert(List<TPSFC> tpsfcList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_SFC", null, null);

            database.beginTransaction();
            for (TPSFC sfc : tpsfcList) {
                mContentValues.clear();
                mContentValues.put("TP_Entry_Id", sfc.getTP_Entry_Id());
                mContentValues.put("From_Place", sfc.getFrom_Place());
                mContentValues.put("To_Place", sfc.getTo_Place());
                mContentValues.put("Travel_Mode", sfc.getTravel_Mode());
                mContentValues.put("SFC_Category_Mode", sfc.getSFC_Category_name());
                mContentValues.put("Distance", sfc.getDistance());
                mContentValues.put("Distance_Fare_Code", sfc.getDistance_fare_Code());
                mContentValues.put("SFC_Region_Code", sfc.getSFC_Region_Code());
                mContentValues.put("SFC_Version", sfc.getSFC_Version());
                mContentValues.put("TP_Id", sfc.getTP_Id());
                mContentValues.put("Is_Circular_Route_Complete", sfc.getIfCircularRouteApplied());
                mContentValues.put("Route_Way", sfc.getRoute_Way());

                database.insert("tran_TP_SFC", null, mContentValues);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            DBConnectionClose();
            //TP_Entry_Id migration for the inserted rows
            TPEntryIdMigration("tran_TP_SFC");
        }
    }

    /**
     * Reports through mInsertOrUpdateTPHeaderCB, which must be set beforehand. An empty list makes
     * get(0) throw IndexOutOfBoundsException, which ends in the failure callback.
     */
    public void TPTravelledPlacesBulkInsert(List<TPSFC> travelledDetailsList, boolean deleteExisting) {
        try {
            DBConnectionOpen();
            ContentValues mContentValues;
            long reslt = 0;
            if (deleteExisting) {
                String query = "DELETE FROM tran_TP_SFC WHERE TP_Id = " + travelledDetailsList.get(0).getTP_Entry_Id();
                database.execSQL(query);
            }
            // Read once from the first element. Every inserted row gets this TP_Entry_Id, whatever
            // the other elements carry.
            int tourPlannerId = travelledDetailsList.get(0).getTP_Entry_Id();
            for (TPSFC travelledPlaces : travelledDetailsList) {
                // Rows with an empty From_Place or To_Place are skipped and never reach the table.
                if (!TextUtils.isEmpty(travelledPlaces.getFrom_Place()) && !TextUtils.isEmpty(travelledPlaces.getTo_Place())) {

                    // A fresh ContentValues is built per row, so no clear() is needed.
                    mContentValues = new ContentValues();
                    mContentValues.put("From_Place", travelledPlaces.getFrom_Place());
                    mContentValues.put("To_Place", travelledPlaces.getTo_Place());
                    mContentValues.put("Travel_Mode", travelledPlaces.getTravel_Mode());
                    mContentValues.put("SFC_Category_Mode", travelledPlaces.getSFC_Category_name());
                    mContentValues.put("Distance", travelledPlaces.getDistance());
                    mContentValues.put("Distance_Fare_Code", travelledPlaces.getDistance_fare_Code());
                    mContentValues.put("SFC_Version", travelledPlaces.getSFC_Version());
                    mContentValues.put("TP_Id", travelledPlaces.getTP_Id());
                    mContentValues.put("TP_Entry_Id", tourPlannerId);
                    mContentValues.put("Is_Circular_Route_Complete", travelledPlaces.getIfCircularRouteApplied());
                    mContentValues.put("Route_Way", travelledPlaces.getRoute_Way());
                    mContentValues.put("SFC_Region_Code", travelledPlaces.getSFC_Region_Code());

                    reslt = database.insert("tran_TP_SFC", null, mContentValues);
                    reslt += 1;
                }

            }
            // parseInt of the long text throws NumberFormatException above 2147483647, for example
            // 2147483648. That exception is caught below and reported as a failure.
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderSuccessCB(Integer.parseInt(String.valueOf(reslt)));
        } catch (Exception e) {
            mInsertOrUpdateTPHeaderCB.InsertOrUpdateTPHeaderFailureCB(e.getMessage());
        } finally {
            // Closes only an open connection, so the finally block does not close twice when an
            // earlier step already failed.
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Replaces every stored unfreeze date. Only TP_Date is kept per row, and no transaction wraps
     * the inserts.
     */
    public void TPUnfreezeDatesBulkInsert(List<TPUnfreezeDates> tpUnfreezeDatesList) {
        DBConnectionOpen();
        try {
            ContentValues mContentValues = new ContentValues();

            database.delete("tran_TP_Unfreeze_Dates", null, null);

            for (TPUnfreezeDates unfreeze : tpUnfreezeDatesList) {
                mContentValues.clear();
                mContentValues.put("TP_Date", unfreeze.getTP_Date());

                database.insert("tran_TP_Unfreeze_Dates", null, mContentValues);
            }

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Clears the samples stored for this doctorTPId and tp_Entry_Id first. A null or empty list
     * therefore just removes them.
     */
    public void tpDoctorsSampleBulkInsert(List<SampleProducts> tpSamplesList, int doctorTPId, int tp_Entry_Id) {
        DBConnectionOpen();
        try {
            // SQLite matches table and column names case-insensitively, so tran_tp_samples and
            // Tp_Entry_Id refer to the same table and column as the insert below.
            String query = "deleTE FROM tran_tp_samples where TP_Doctor_Id = '" + doctorTPId + "'" + " AND Tp_Entry_Id='" + tp_Entry_Id + "'";
            database.execSQL(query);

            if (tpSamplesList != null && tpSamplesList.size() > 0) {
                ContentValues mContentValues = new ContentValues();
                for (SampleProducts sample : tpSamplesList) {

                    mContentValues.clear();
                    // Inserted rows take TP_Doctor_Id and TP_Entry_Id from each sample, not from
                    // the parameters. A later call clears them only if those values match its own
                    // arguments.
                    mContentValues.put("TP_Id", sample.getTP_Id());
                    mContentValues.put("TP_Doctor_Id", sample.getTP_Doctor_Id());
                    mContentValues.put("TP_Entry_Id", sample.getTP_Entry_Id());
                    mContentValues.put("Product_Name", sample.getProduct_Name());
                    mContentValues.put("Quantity", sample.getQuantity_Provided());
                    mContentValues.put("Product_Code", sample.getProduct_Code());
                    mContentValues.put("Doctor_Region_Code", sample.getDoctor_Region_Code());
                    mContentValues.put("Doctor_Code", sample.getDoctor_Code());

                    database.insert("tran_TP_Samples", null, mContentValues);
                }
            }
        } finally {
            DBConnectionClose();
        }
    }


    //delete the TP doctors of a region for a TP entry (only in the tran_tp_doctors table and not from the tran_tp_header table)
    public void deleteTPDoctorDetailsFrom_tran_tp_doctor(int tpEntryId, String doctorRegionCode) {
        // Removes the doctors of one region for one TP entry. Any error is swallowed, and the
        // caller gets no signal.
        try {
            String query = "Delete from tran_tp_doctors where Doctor_Region_Code=?" + " AND tran_tp_doctors.TP_Entry_Id='" + tpEntryId + "'";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(doctorRegionCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Chemist counterpart of the region delete above, matching on Chemist_Region_Code. Errors are
     * swallowed.
     */
    public void deleteTPChemistrDetailsFrom_tran_tp_chemist(int tpEntryId, String doctorRegionCode) {
        try {
            String query = "Delete from tran_tp_chemist where Chemist_Region_Code=?" + " AND tran_tp_chemist.TP_Entry_Id='" + tpEntryId + "'";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(doctorRegionCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    /**
     * Removes the doctor row and its samples, both keyed by the same TP_Doctor_Id and Doctor_Code.
     * No transaction wraps the two deletes, so the first can succeed alone.
     */
    public void deleteTPDoctorDetails(String doctorCode,  int doctorTPId) {
        try {
            String query = "DELETE  from tran_TP_Doctors where tran_TP_Doctors.TP_Doctor_Id ='" + doctorTPId + "' AND tran_TP_Doctors.Doctor_Code =?";
            String query1 = "DELETE  from tran_TP_Samples where tran_TP_Samples.TP_Doctor_Id ='" + doctorTPId + "' AND tran_TP_Samples.Doctor_Code =?";
            DBConnectionOpen();
            // String.valueOf turns a null code into the text "null", so a null argument matches
            // only rows whose code is that literal text.
            database.execSQL(query, new Object[]{String.valueOf(doctorCode)});
            database.execSQL(query1, new Object[]{String.valueOf(doctorCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }
    }

    public void deleteTPChemistDetails(String chemistCode,  int chemistTPId) {
        try {
            String query = "DELETE  from tran_TP_Chemist where tran_TP_Chemist.TP_Chemist_Id " + " ='" + chemistTPId + "' AND tran_TP_Chemist.Chemist_Code =?";
            String query1 = "DELETE  from tran_TP_Samples where tran_TP_Samples.TP_Doctor_Id ='" + chemistTPId + "' AND tran_TP_Samples.Doctor_Code =?";
            DBConnectionOpen();
            database.execSQL(query, new Object[]{String.valueOf(chemistCode)});
            database.execSQL(query1, new Object[]{String.valueOf(chemistCode)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }


    }

    //delete TP Doctors details based on the TP_Entry_Id
    public void deleteTPDoctorDetailsByTPEntryId(int tpEntryId) {
        try {
            DBConnectionOpen();
            // Removes every doctor of the entry, whatever the region. Both values are bound as
            // arguments.
            database.delete("tran_TP_Doctors", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }

    }

    //delete TP Chemist details based on the TP_Entry_Id
    public void deleteTPChemistDetailsByTPEntryId(int tpEntryId) {
        try {
            DBConnectionOpen();
            // Removes every chemist of the entry, whatever the region. Errors are swallowed, as in
            // the doctor version.
            database.delete("tran_TP_Chemist", "TP_Entry_Id=?", new String[]{String.valueOf(tpEntryId)});
        } catch (Exception ex) {

        } finally {
            if (database.isOpen()) {
                DBConnectionClose();
            }
        }

    }

    /**
     * Replaces the whole tran_TP_Header table. Unlike the doctor, chemist and SFC bulk inserts, no
     * TPEntryIdMigration follows.
     */
    public void TPHeaderBulkInsert(List<TPHeader> headerList) {
        DBConnectionOpen();
        try {

            database.delete("tran_TP_Header", null, null);

            database.beginTransaction();
            ContentValues mContentValues = new ContentValues();
            for (TPHeader tpHeader : headerList) {
                mContentValues.clear();
                mContentValues.put("TP_Date", tpHeader.getTP_Date());
                mContentValues.put("CP_Id", tpHeader.getCP_Id());
                mContentValues.put("CP_Code", tpHeader.getCP_Code());
                mContentValues.put("CP_Name", tpHeader.getCP_Name());
                mContentValues.put("Category_Code", tpHeader.getCategory_Code());
                mContentValues.put("Activity", tpHeader.getActivity());
                mContentValues.put("Activity_Code", tpHeader.getActivity_Code());
                mContentValues.put("TP_Day", tpHeader.getTP_Day());
                mContentValues.put("TP_Id", tpHeader.getTP_Id());
                mContentValues.put("Work_Place", tpHeader.getWork_Area());
                mContentValues.put("Status", tpHeader.getTP_Status());
                mContentValues.put("Meeting_Place", tpHeader.getMeeting_Place());
                mContentValues.put("Meeting_Time", tpHeader.getMeeting_Time());
                mContentValues.put("UnApprove_Reason", tpHeader.getUnApprove_Reason());
                mContentValues.put("TP_ApprovedBy", tpHeader.getTP_ApprovedBy());
                mContentValues.put("Approved_Date", tpHeader.getApproved_Date());
                mContentValues.put("Is_Holiday", tpHeader.getIs_Holiday());
                mContentValues.put("Is_Weekend", tpHeader.getIs_Weekend());
                mContentValues.put("CATEGORY_NAME", tpHeader.getCategory_Name());
                mContentValues.put("CP_REGION_CODE", tpHeader.getCP_Region_Code());

                database.insert("tran_TP_Header", null, mContentValues);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            DBConnectionClose();
        }
    }


    /**
     * Result goes to getTPSampleCB, which must be set. Only SQLiteException is caught, so other
     * exceptions reach the caller after the connection is closed.
     */
    public void getTPSampleBasedOnEntryIdAndDoctorCode(int TP_Entry_Id, String doctorCode) {
        try {
            DBConnectionOpen();
            // Only Product_Name and Product_Code are selected, so getTPSampleFromCursor sees just
            // these two columns.
            String query = "select tran_TP_Samples.Product_Name,tran_TP_Samples.Product_Code" +
                    " FROM tran_TP_Samples where tran_TP_Samples.TP_Entry_Id = '" + TP_Entry_Id + "'"
                    + " AND tran_TP_Samples.Doctor_Code = ?";
            Cursor cSampleProducts = database.rawQuery(query, new String[]{String.valueOf(doctorCode)});
            List<SampleProducts> sampleProductsList = getTPSampleFromCursor(cSampleProducts);
            // The cursor is closed before the callback runs. The callback receives only the built
            // list, never the cursor.
            cSampleProducts.close();

            getTPSampleCB.getTPSampleSuccessCB(sampleProductsList);

        } catch (SQLiteException ex) {
            getTPSampleCB.getTpSampleFailure(ex.getMessage());
            LOG_TRACER.d("parm exception from getTPSampleBasedOnEntryIdAndDoctorCode " + ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

}
