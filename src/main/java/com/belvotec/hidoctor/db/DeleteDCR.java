/*
 * Removes one daily call report's rows from the app's local SQLite tables, keyed by DCR_Id and, in
 * the per-visit methods, also by Visit_Id. Before sample or batch rows are deleted, their issued
 * stock is added back through DCRSampleProductsRepository. The delete methods open the writable
 * database into the shared database field, run their statements and close it again, so each step
 * is its own short connection with no enclosing transaction. DeleteDCRDetailsBasedOnDCRId drives a
 * whole-report delete through a fixed sequence. Several chemist-related methods call the next step
 * from their finally block, forming a chain that ends at deleteChemistFollowUpList.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.HospitalVisits.HospitalVisitDetailsRepository;
import com.belvotec.hidoctor.models.DCRSampleProducts;
import com.belvotec.hidoctor.preference.PreferenceUtils;

import java.util.List;

/**
 * An instance is built per Context and can run any number of deletes one after another, since each
 * method opens and closes the connection it needs.
 */
public class DeleteDCR {
    private DatabaseHandler dbHandler = null;
    /**
     * Set by DBConnectionOpen and used by every execSQL here. It is null until the first open on
     * this instance, so DBConnectionClose must not run before DBConnectionOpen.
     */
    private SQLiteDatabase database = null;
    /**
     * Holds the last list handed to a success callback in GetDCRSampleProductsBasedOnDCRId or
     * GetDCRRemainderSampleProductsBasedOnDCRId. DeleteDCRProductDetailsBasedOnDCRId and
     * DeleteDCRRemainderProductDetailsBasedOnDCRId read it right after asking for it, and both
     * variants write the same field.
     */
    private List<DCRSampleProducts> dcrSampleProductsList ;
    private int USER_ROLE = 0;
    /**
     * Shared repository the visit-level sample deletes use to read product lists and add back
     * batch stock. The other methods create their own DCRSampleProductsRepository instances.
     */
    DCRSampleProductsRepository dcrSampleProductsRepository;
    /**
     * Context
     **/
    private Context context;

    /**
     * Creates the handler and repository but opens no database; the role is read from preferences
     * once, here.
     */
    public DeleteDCR(Context context) {
        this.context = context;
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
    }
    /**
     * Open the DB
     */
    public void DBConnectionOpen() {
        // Replaces the shared handle on every call, so the most recent open is the handle that the
        // following execSQL and close calls act on.
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Close the DB connection
     */
    public void DBConnectionClose() {
        // The isOpen check makes a second close on the same handle do nothing, so nested open and
        // close pairs in the chained methods end without an error.
        if (database.isOpen()) database.close();
    }
    /**
     * Removes everything stored for one DCR_Id, one table group per call, each call on its own
     * connection. A call without a catch, such as the header or expense delete, lets an SQL error
     * escape; this stops every step after it, and rows removed earlier stay removed. The
     * attendance doctor, attendance doctor sample and chemist visit calls each lead into the
     * chemist chain, so that chain runs three times when nothing throws. The later runs look for
     * rows the first run already deleted.
     */
    public void DeleteDCRDetailsBasedOnDCRId(int DCR_ID){
        // The master row is deleted first, and the child tables follow in the order below.
        DeleteDCRHeaderBasedOnDCRId(DCR_ID);
        DeleteDCRAccompanistBasedOnDCRId(DCR_ID);
        DeleteDCRTravelledPlacesBasedOnDCRId(DCR_ID);
        DeleteDoctorVisitDetails(DCR_ID);
        DeleteDCROrdersDCRId(DCR_ID);
        DeleteDCRStockiestBasedOnDCRId(DCR_ID);
        DeleteDCRExpenseBasedOnDCRId(DCR_ID);
        DeleteDCRAttendanceBasedOnDCRId(DCR_ID);
        DeleteDCRAttendanceDoctorBasedOnDCRId(DCR_ID);
        DeleteDCRAttendanceDoctorSampleBasedOnDCRId(DCR_ID);
        DeleteDCRAttendanceCallActivityOnDcrId(DCR_ID);
        DeleteDCRAttendanceMCActivityOnDcrId(DCR_ID);
        DeleteDoctorVisitTrackerDetails(DCR_ID);
        DeleteAdditionalInfoBasedOnDCRId(DCR_ID);
        DeleteDCRChemistVisitBasedOnDCRId(DCR_ID);
        DeleteDCRAttendanceMCMEProduct(DCR_ID);
        // Hospital-visit data is cleared by its own repository with the second argument fixed at
        // 0. This happens between the chemist steps and the four remainder steps.
        new HospitalVisitDetailsRepository(context).deleteHospitalVisitsAndReferenceData(DCR_ID,0);
        // The four remainder calls clear remainder activity, remainder samples (with their stock
        // added back first), remainder call activity, and remainder attachments that have a
        // non-empty Blob_Url and DCR_Visit_Code.
        DeleteDCRRemainderDoctorVisitBasedOnDCRId(DCR_ID);
        DeleteDCRRemainderProductDetailsBasedOnDCRId(DCR_ID);
        DeleteDCRRemainderCallActivityOnDcrId(DCR_ID);
        DeleteDCRRemainderDoctorAttachmentsBasedOnDCRId(DCR_ID);
    }
    private void DeleteDCRExpenseAttachmentBaseOn(int DCR_ID)
    {
        // The int id is concatenated straight into the SQL, so the value can only ever be digits
        // and an optional minus sign.
        String query = "DELETE FROM "
                + "tran_DCR_Expense_Attachement"
                + "  WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }

    }


    public void DeleteDCRAttendanceMCActivityOnDcrId(int DCR_ID)
    {
        String query = "DELETE FROM "
                + "tran_DCR_Attendance_MC_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRAttendanceMCMEProduct(int DCR_ID)
    {
        String query = "DELETE FROM "
                + "tran_DCR_Attendance_CME_Product"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRAttendanceCallActivityOnDcrId(int DCR_ID){
        String query = "DELETE FROM "
                + "tran_DCR_Attendance_Call_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Stock is added back before the rows go. The attendance-doctor sample list is read while
     * tran_DCR_Attendance_Doctor_Sample still holds this DCR's rows, then passed with "+" to
     * UpdateCurrentStockInSamples.
     */
    public void DeleteDCRAttendanceDoctorSampleBasedOnDCRId(int DCR_ID)
    {
        List<DCRSampleProducts> dcrSampleProducts = new DCRAttendanceDoctorVisitRepository(context).
                getDCRAttendanceDoctorSampleBasedOn(DCR_ID);
        new DCRSampleProductsRepository(context).UpdateCurrentStockInSamples("+",dcrSampleProducts);
        String query = "DELETE FROM "
                + "tran_DCR_Attendance_Doctor_Sample"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            // Called from finally, so the batch step and the whole chemist chain after it still
            // run when this delete throws. The original exception then surfaces afterwards, unless
            // a later step throws one of its own, which replaces it.
            DeleteDCRAttendanceDoctorSampleBatchBasedOnDCRId(DCR_ID);

        }
    }
    /**
     * Reads the 'Field_Attendance' batch list, adds its stock back only when the list is non-null
     * and non-empty, then deletes those batch rows either way. Batch rows tagged for customers or
     * chemists keep their own tags and stay.
     */
    private void DeleteDCRAttendanceDoctorSampleBatchBasedOnDCRId(int DCR_ID) {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        List<DCRSampleProducts> dcrBatchDetailList=dcrSampleProductsRepository.getDCRBatchDetailsWith(DCR_ID, "Field_Attendance");
        if(dcrBatchDetailList!=null && dcrBatchDetailList.size()>0){
            dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+",dcrBatchDetailList);
        }
        String query = "DELETE FROM "
                + "tran_DCR_Sample_Batch_Details"
                + " WHERE DCR_Id=" + DCR_ID+ " And Entity_Type='Field_Attendance'";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            DeleteDCRChemistAccompanistBasedOnDCRId(DCR_ID);
        }
    }

    /**
     * Its finally also enters the chemist chain, so removing attendance doctor visits alone still
     * clears this DCR's chemist data.
     */
    public void DeleteDCRAttendanceDoctorBasedOnDCRId(int DCR_ID)
    {
        String query = "DELETE FROM "
                + "tran_DCR_Attendance_Doctor_visit"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            DeleteDCRChemistAccompanistBasedOnDCRId(DCR_ID);
        }
    }
    /**
     * Clearing chemist day visits always continues into the chemist chain from finally, whether or
     * not this delete succeeded.
     */
    public void DeleteDCRChemistVisitBasedOnDCRId(int DCR_ID)
    {
        String query = "DELETE FROM "
                + "tran_dcr_Chemist_Day_visit"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            DeleteDCRChemistAccompanistBasedOnDCRId(DCR_ID);
        }
    }
    /**
     * Head of the chemist chain, in this order: accompanist, contact, stock add-back, chemist
     * batch rows, samples, detailed products, RCPA own, RCPA competitor, follow-ups. Each step is
     * called from the previous step's finally block, so entering here removes all of them.
     */
    public void DeleteDCRChemistAccompanistBasedOnDCRId(int DCR_ID)
    {
        String query = "DELETE FROM "
                + "tran_dcr_Chemist_Accompanist"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            DeleteDCRChemistContactBasedOnDCRId(DCR_ID);
        }
    }
    /**
     * updateProductQuantity and the chemist batch delete run from this finally. The stock add-back
     * therefore happens before DeleteDCRChemistProductBatchDetailsBasedOnDCRId and
     * deleteChemistSamples, while this DCR's chemist batch and sample rows are still present.
     */
    public void DeleteDCRChemistContactBasedOnDCRId(int DCR_ID)
    {
        String query = "DELETE FROM "
                + "tran_dcr_Chemist_Contact_Details"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            updateProductQuantity(DCR_ID);
            DeleteDCRChemistProductBatchDetailsBasedOnDCRId(DCR_ID);
        }
    }

    /**
     * Method used to update the product quantity
     */
    private void updateProductQuantity(int dcrID) {
        try {
            GetDCRSampleProductsBasedOnDCRId(dcrID);
            DCRChemistDaySamplePromotionRepository dcrChemistDaySamplePromotionRepository = new DCRChemistDaySamplePromotionRepository(context);
            List<DCRSampleProducts> dcrSampleProducts = dcrChemistDaySamplePromotionRepository.GetDCRSampleProductsBasedOnDCRIdAndVisitIdForQtyUpdate(dcrID);
            if(dcrSampleProducts != null && dcrSampleProducts.size() > 0){
                DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
                dcrSampleProductsRepository.UpdateCurrentStockInSamples("+",dcrSampleProducts);
            }
        }catch (Exception e){

        }
    }
    /**
     * Chemist batch rows tagged 'Field_Chemist' get their stock added back with "+" before they
     * are deleted. The finally then moves on to deleteChemistSamples whatever happened here.
     */
    public void DeleteDCRChemistProductBatchDetailsBasedOnDCRId(int DCR_ID) {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        List<DCRSampleProducts> dcrBatchDetailList=dcrSampleProductsRepository.getDCRBatchDetailsWith(DCR_ID, "Field_Chemist");
        if(dcrBatchDetailList!=null && dcrBatchDetailList.size()>0){
            dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+",dcrBatchDetailList);
        }
        String query = "DELETE FROM "
                + "tran_DCR_Sample_Batch_Details"
                + " WHERE DCR_Id=" + DCR_ID+ " And Entity_Type='Field_Chemist'";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
            deleteChemistSamples(DCR_ID);
        }
    }
/**
 * From here to deleteChemistFollowUpList, each step catches every Throwable and only logs it, so a
 * failed delete does not stop the chain. The open also sits inside the try, so an open failure is
 * logged the same way. Appending "" turns a null message into the text "null".
 */
public void deleteChemistSamples(int DCR_ID) {
       try{
           DBConnectionOpen();
           String query = "DELETE FROM "
                   + "tran_dcr_Chemist_Sample_Promotion"
                   + " WHERE DCR_Id="
                   + DCR_ID;
           database.execSQL(query);


       }catch (
       Throwable th)
       {
          Log.d("Delete Accomp Error", th.getMessage() + "");
       }
    finally {
           DBConnectionClose();
           deleteChemistDetailedList(DCR_ID);
        }
    }

public void deleteChemistDetailedList(int DCR_ID) {
    try {
        DBConnectionOpen();
        String query = "DELETE FROM "
                + "tran_dcr_Chemist_Detailed_Product"
                + " WHERE DCR_Id="
                + DCR_ID;
        database.execSQL(query);

    } catch (
            Throwable th) {
        Log.d("Delete Accomp Error", th.getMessage() + "");
    } finally {
        DBConnectionClose();
        deleteChemistRCPAList(DCR_ID);
    }
}

    public void deleteChemistRCPAList(int DCR_ID) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM "
                    + "tran_dcr_Chemist_RCPA_Own"
                    + " WHERE DCR_Id="
                    + DCR_ID;
            database.execSQL(query);


        } catch (
                Throwable th) {
            Log.d("Delete Accomp Error", th.getMessage() + "");
        } finally {
            DBConnectionClose();
            deleteChemistRcpaComp(DCR_ID);
        }
    }

    public void deleteChemistRcpaComp(int DCR_ID) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM "
                    + "tran_dcr_Chemist_RCPA_Competitor"
                    + " WHERE DCR_Id="
                    + DCR_ID;
            database.execSQL(query);


        } catch (
                Throwable th) {
            Log.d("Delete Accomp Error", th.getMessage() + "");
        } finally {
            DBConnectionClose();
            deleteChemistFollowUpList(DCR_ID);
        }
    }

    /**
     * Last link of the chain: its finally only closes the connection and calls nothing further.
     */
    public void deleteChemistFollowUpList(int DCR_ID) {
        try {
            DBConnectionOpen();
            String query = "DELETE FROM "
                    + "tran_dcr_Chemist_Followup"
                    + " WHERE DCR_Id="
                    + DCR_ID;
            database.execSQL(query);


        } catch (
                Throwable th) {
            Log.d("Delete Accomp Error", th.getMessage() + "");
        } finally {
            DBConnectionClose();
        }

    }

/**
 * Uses SQLiteDatabase.delete with the id passed as a bound argument rather than concatenated into
 * the SQL. Errors are logged the same way as in the chain methods.
 */
public void deleteChemistAttachmentBasedOnId(int DCR_ID) {
        try {
            DBConnectionOpen();
            database.delete("tran_dcr_Chemist_Attachement", "DCR_Id=?", new String[]{String.valueOf(DCR_ID)});

        } catch (Throwable th) {
            Log.d("Delete Accomp Error", th.getMessage() + "");
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Visit rows go first, then sample rows with their stock added back, then 'Field_Customer'
     * batch rows with their batch stock added back. Each of the three opens its own connection.
     */
    private void DeleteDoctorVisitDetails(int DCR_ID){
        DeleteAllDoctorVisitDetails(DCR_ID);
        DeleteDCRProductDetailsBasedOnDCRId(DCR_ID);
        DeleteDCRProductBatchDetailsBasedOnDCRId(DCR_ID);
    }
    /**
     * Runs eleven statements on one connection with no transaction. If one throws, the statements
     * after it are skipped while the earlier deletes stay done, and the exception reaches
     * DeleteDCRDetailsBasedOnDCRId.
     */
    private void DeleteAllDoctorVisitDetails(int DCR_ID){
        String query_doctor_visit_header = "DELETE FROM "
                + "tran_DCR_Doctor_visit"
                + " WHERE DCR_Id="
                + DCR_ID;
        String query_accompanist = "DELETE FROM "
                + "tran_DCR_Doctor_Accompanist"
                + " WHERE DCR_Id="
                + DCR_ID;
        String query_detailed_products = "DELETE FROM "
                + "tran_DCR_Detailed_Products"
                + " WHERE DCR_Id="
                + DCR_ID;
        String competitor_product = " Delete from tran_DCR_Competitor_Product" +
                " where DCR_Id =" +DCR_ID ;
        String query_chemists_visits = "DELETE FROM "
                + "tran_DCR_Chemists_Visit"
                + " WHERE DCR_Id="
                + DCR_ID;
        String query_follow_ups = "DELETE FROM "
                + "tran_DCR_Follow_Ups"
                + " WHERE DCR_Id="
                + DCR_ID;
        // Only rows with both Blob_Url and DCR_Visit_Code non-empty are removed. In SQL a NULL
        // also fails <> '', so a row with Blob_Url 'x.jpg' and a DCR_Visit_Code of '' or NULL
        // stays. The digital signature statement below uses the same filter.
        String query_attachments = "DELETE FROM "
                + "tran_DCR_Doctor_Visit_Attachment"
                + " WHERE DCR_Id="
                + DCR_ID
                +" AND Blob_Url <> '' AND DCR_Visit_Code <>'' ";

        String query_dcr_digital_sign = "DELETE FROM "
                + "tran_DCR_Digital_Signature"
                + " WHERE DCR_Id="
                + DCR_ID
                +" AND Blob_Url <> '' AND DCR_Visit_Code <>'' ";
        String query_dcr_rcpa_details = "DELETE FROM "
                + "tran_DCR_RCPA_Details"
                + " WHERE DCR_Id="
                + DCR_ID;
        String query_call_activity = "DELETE FROM "
                + "tran_DCR_Call_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        String query_mc_activity = "DELETE FROM "
                + "tran_DCR_MC_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;


        try {
            DBConnectionOpen();
            database.execSQL(query_doctor_visit_header);
            database.execSQL(query_accompanist);
            database.execSQL(query_detailed_products);
            database.execSQL(competitor_product);
            database.execSQL(query_chemists_visits);
            database.execSQL(query_follow_ups);
            database.execSQL(query_attachments);
            database.execSQL(query_dcr_digital_sign);
            database.execSQL(query_dcr_rcpa_details);
            database.execSQL(query_call_activity);
            database.execSQL(query_mc_activity);

        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Clears the same rows as the MC-activity statement inside DeleteAllDoctorVisitDetails, on a
     * separate connection.
     */
    private void DeleteDCRMCActivityOnDcrId(int DCR_ID){
        String query = "DELETE FROM "
                + "tran_DCR_MC_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Clears the same rows as the call-activity statement inside DeleteAllDoctorVisitDetails, on a
     * separate connection.
     */
    private void DeleteDCRCallActivityOnDcrId(int DCR_ID){
        String query = "DELETE FROM "
                + "tran_DCR_Call_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    private void DeleteDCRRemainderCallActivityOnDcrId(int DCR_ID){
        String query = "DELETE FROM "
                + "tran_DCR_Remainder_Call_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Removes one visit's data. Every step filters on both DCR_Id and Visit_Id, so the other
     * visits of the same DCR keep their rows. Sample rows go through
     * DeleteDCRProductDetailsBasedOnDCRIdAndVisitId, which adds product and batch stock back
     * first. A step without a catch that throws ends the sequence there, while
     * DeleteCompetitorProduct swallows its own errors and lets the sequence continue.
     */
    public void DeleteDoctorVisitDetailsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId){
        DeleteDCRDoctorVisitBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRDoctorAccompanistBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRProductDetailsBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRDetailedProductsBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteCompetitorProduct(DCR_ID,visitId);
        DeleteDCRDoctorFollowupsBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRDoctorAttachmentsBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRDoctorOrdersDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRChemistsBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDCRRCPABasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteCallActivityBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteMCActivityOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteAdditionalInfoBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDetailedProductCallReportBasedOnDCRIdAndVisitId(DCR_ID,visitId);
        DeleteDetailingReportBasedOnDCRIdAndVisitId(DCR_ID,visitId);
    }

    private void DeleteCallActivityBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Call_Activity"
                + " WHERE DCR_Id=" + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    private void DeleteDetailedProductCallReportBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Product_Call_Report"
                + " WHERE DCR_Id=" + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    private void DeleteDetailingReportBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Detailing_Report"
                + " WHERE DCR_Id=" + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    private void DeleteAdditionalInfoBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Additional_Info"
                + " WHERE DCR_Id=" + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    private void DeleteMCActivityOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_MC_Activity"
                + " WHERE DCR_Id=" + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRHeaderBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Master"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDoctorVisitTrackerDetails(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_visit_Tracker"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    private void DeleteAdditionalInfoBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Additional_Info"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRAccompanistBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Accompanist"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRTravelledPlacesBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Travelled_Places"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorVisitBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_visit"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRRemainderDoctorVisitBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_remainder_activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Unlike the DCR-wide delete, this one needs both keys, so only the doctor visit with this
     * Visit_Id is removed.
     */
    public void DeleteDCRDoctorVisitBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_visit"
                + " WHERE DCR_Id="
                + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorAccompanistBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_Accompanist"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorAccompanistBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_Accompanist"
                + " WHERE DCR_Id="
                + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Removes this DCR's rows from tran_DCR_Doctor_Accompanist whose Acc_User_Code equals the
     * given string. The string is bound as a parameter rather than concatenated, so quotes in it
     * cannot change the SQL.
     */
    public void DeleteDCRChemistAccompanistBasedOnDCRIdAndRegionCode(int DCR_ID,String regionCode) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_Accompanist"
                + " WHERE DCR_Id="
                + DCR_ID+" AND Acc_User_Code = ?";
        try {
            DBConnectionOpen();
            database.execSQL(query, new Object[]{regionCode});
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorFollowupsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Follow_Ups"
                + " WHERE DCR_Id="
                + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorOrdersDCRIdAndVisitId(int DCR_ID,int visitId) {
        // Details and remarks are matched through the header's Order_Entry_id, so both must be
        // deleted before query2 removes the header; run afterwards, the subquery would find no
        // header and leave them behind. Example: DCR 12, visit 3, with header order 40, loses the
        // details and remarks of order 40 first and then that header.
        String query = "Delete from tran_POB_Details where Order_Entry_Id IN (Select Order_Entry_id from tran_POB_Header where DCR_Id ="+DCR_ID+ " And Visit_Id="+visitId+")";
        String query1 = "Delete from tran_POB_Remarks where Order_Entry_Id IN (Select Order_Entry_id from tran_POB_Header where DCR_Id ="+DCR_ID+ " And Visit_Id="+visitId+")";
        String query2 = "Delete from tran_POB_Header where DCR_Id ="+DCR_ID+ " AND Visit_Id="+visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
            database.execSQL(query1);
            database.execSQL(query2);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same three-step order as the per-visit variant, covering the orders of every visit under
     * this DCR.
     */
    public void DeleteDCROrdersDCRId(int DCR_ID) {
        String query = "Delete from tran_POB_Details where Order_Entry_Id IN (Select Order_Entry_id from tran_POB_Header where DCR_Id ="+DCR_ID+ ")";
        String query1 = "Delete from tran_POB_Remarks where Order_Entry_Id IN (Select Order_Entry_id from tran_POB_Header where DCR_Id ="+DCR_ID+ ")";
        String query2 = "Delete from tran_POB_Header where DCR_Id ="+DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
            database.execSQL(query1);
            database.execSQL(query2);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorFollowupsBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Follow_Ups"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorAttachmentsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Doctor_Visit_Attachment"
                + " WHERE DCR_Id="
                + DCR_ID+" AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * The DCR-wide attachment delete keeps rows with an empty or NULL Blob_Url or DCR_Visit_Code.
     * The per-visit variant above removes all of the visit's attachment rows without that filter.
     */
    public void DeleteDCRDoctorAttachmentsBasedOnDCRId(int DCR_ID) {
                String query = "DELETE FROM "
                + "tran_DCR_Doctor_Visit_Attachment"
                + " WHERE DCR_Id="
                + DCR_ID
                +" AND Blob_Url <> '' AND DCR_Visit_Code <>'' ";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRRemainderDoctorAttachmentsBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Remainder_Visit_Attachment"
                + " WHERE DCR_Id="
                + DCR_ID
                +" AND Blob_Url <> '' AND DCR_Visit_Code <>'' ";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRDoctorDigitalSignAttachmentsBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Digital_Signature"
                + " WHERE DCR_Id="
                + DCR_ID
                +" AND Blob_Url <> '' AND DCR_Visit_Code <>'' ";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * The check reads dcrSampleProductsList as the success callback last set it. If the failure
     * callback fires instead, the field keeps whatever list an earlier call left, or null on a
     * fresh instance.
     */
    public void DeleteDCRProductDetailsBasedOnDCRId(int DCR_ID) {
        GetDCRSampleProductsBasedOnDCRId(DCR_ID);
        if(dcrSampleProductsList!=null && dcrSampleProductsList.size()>0) {
            new DCRSampleProductsRepository(context).UpdateCurrentStockInSamples("+",dcrSampleProductsList);
        }

        String query = "DELETE FROM "
                + "tran_DCR_Sample_Details"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Same flow against the remainder sample list and the remainder sample table. It shares
     * dcrSampleProductsList with the non-remainder variant, so each one overwrites the other's
     * list.
     */
    public void DeleteDCRRemainderProductDetailsBasedOnDCRId(int DCR_ID) {
        GetDCRRemainderSampleProductsBasedOnDCRId(DCR_ID);
        if(dcrSampleProductsList!=null && dcrSampleProductsList.size()>0) {
            new DCRSampleProductsRepository(context).UpdateCurrentStockInSamples("+",dcrSampleProductsList);
        }

        String query = "DELETE FROM "
                + "tran_DCR_remainder_Sample_Details"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Reads the DCR's 'Field_Customer' batch list, adds its stock back only if the list is
     * non-empty, then deletes those batch rows. Attendance and chemist batch rows carry other tags
     * and stay.
     */
    public void DeleteDCRProductBatchDetailsBasedOnDCRId(int DCR_ID) {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        List<DCRSampleProducts> dcrBatchDetailList=dcrSampleProductsRepository.getDCRBatchDetailsWith(DCR_ID, "Field_Customer");
        if(dcrBatchDetailList!=null && dcrBatchDetailList.size()>0){
            dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+",dcrBatchDetailList);
        }
        String query = "DELETE FROM "
                + "tran_DCR_Sample_Batch_Details"
                + " WHERE DCR_Id=" + DCR_ID+ " And Entity_Type='Field_Customer'";
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();

        }
    }
    /**
     * Product-level stock is added back from the visit's list before any delete. The list comes
     * from the shared repository field, while the add-back goes through a fresh repository.
     */
    public void DeleteDCRProductDetailsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        List<DCRSampleProducts> tempDcrSampleProductsList = dcrSampleProductsRepository.GetDCRSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(DCR_ID, visitId);
        if(tempDcrSampleProductsList!=null && tempDcrSampleProductsList.size()>0) {
            new DCRSampleProductsRepository(context).UpdateCurrentStockInSamples("+",tempDcrSampleProductsList);
        }

        String query = "DELETE FROM "
                + "tran_DCR_Sample_Details"
                + " WHERE DCR_Id="
                + DCR_ID+ " AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            // Batch stock is added back from each product's own batch list, which was read before
            // the delete. The batch rows of the visit's sample products are then removed, before
            // the sample rows that pick them out; those of remainder products stay.
            if(tempDcrSampleProductsList!=null && tempDcrSampleProductsList.size()>0) {
                for (DCRSampleProducts dcrSampleProducts : tempDcrSampleProductsList) {
                    if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+", dcrSampleProducts.getProducbatchlist());
                    }
                }
            }
            // Example: DCR 12, visit 3, with sample rows for P1 and P2 and batch rows for P1, P2
            // and P9. The batch rows of P1 and P2 go and P9's batch row stays; then query removes
            // both sample rows.
            String query1 = "DELETE FROM "
                    + "tran_DCR_Sample_Batch_Details"
                    + " WHERE DCR_Id=" + DCR_ID + " And Visit_Id=" + visitId
                    + " AND Product_Code IN (SELECT Product_Code FROM tran_DCR_Sample_Details s WHERE s.DCR_Id = tran_DCR_Sample_Batch_Details.DCR_Id AND s.Visit_Id = tran_DCR_Sample_Batch_Details.Visit_Id)";
            database.execSQL(query1);
            database.execSQL(query);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Narrows the visit delete to rows whose Prd_type_name is exactly 'Sample'. Stock is read with
     * the sample-only query, so the visit's other products keep their rows and get no add-back.
     */
    public void DeleteDCRSampleDetailsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        List<DCRSampleProducts> tempDcrSampleProductsList = dcrSampleProductsRepository.GetDCROnlySampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(DCR_ID, visitId);
        if(tempDcrSampleProductsList!=null && tempDcrSampleProductsList.size()>0) {
            new DCRSampleProductsRepository(context).UpdateCurrentStockInSamples("+",tempDcrSampleProductsList);
        }

        String query = "DELETE FROM "
                + "tran_DCR_Sample_Details"
                + " WHERE DCR_Id="
                + DCR_ID+ " AND Visit_Id="
                + visitId + " AND Prd_type_name = 'Sample'";
        try {
            DBConnectionOpen();
            if(tempDcrSampleProductsList!=null && tempDcrSampleProductsList.size()>0) {
                for (DCRSampleProducts dcrSampleProducts : tempDcrSampleProductsList) {
                    if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+", dcrSampleProducts.getProducbatchlist());
                    }
                }
            }
            // Only batch rows of the visit's 'Sample' products are removed, before the rows that
            // pick them out; non-sample and remainder batch rows stay.
            String query1 = "DELETE FROM "
                    + "tran_DCR_Sample_Batch_Details"
                    + " WHERE DCR_Id=" + DCR_ID + " And Visit_Id=" + visitId + " "
                    + " AND Product_Code IN (SELECT Product_Code FROM tran_DCR_Sample_Details s WHERE s.DCR_Id = tran_DCR_Sample_Batch_Details.DCR_Id AND s.Visit_Id = tran_DCR_Sample_Batch_Details.Visit_Id AND s.Prd_type_name = 'Sample')";
            database.execSQL(query1);
            database.execSQL(query);

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Mirror of the sample variant using <> 'Sample'. In SQL a NULL Prd_type_name fails both = and
     * <>, so rows with no type name are removed by neither variant.
     */
    public void DeleteDCRNonSampleDetailsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        List<DCRSampleProducts> tempDcrSampleProductsList = dcrSampleProductsRepository.GetDCRNonSampleProductsBasedOnDCRIdAndVisitIdWithoutInterface(DCR_ID, visitId);
        if(tempDcrSampleProductsList!=null && tempDcrSampleProductsList.size()>0) {
            new DCRSampleProductsRepository(context).UpdateCurrentStockInSamples("+",tempDcrSampleProductsList);
        }

        String query = "DELETE FROM "
                + "tran_DCR_Sample_Details"
                + " WHERE DCR_Id="
                + DCR_ID+ " AND Visit_Id="
                + visitId + " AND Prd_type_name <> 'Sample'";
        try {
            DBConnectionOpen();
            if(tempDcrSampleProductsList!=null && tempDcrSampleProductsList.size()>0) {
                for (DCRSampleProducts dcrSampleProducts : tempDcrSampleProductsList) {
                    if (dcrSampleProducts.getProducbatchlist() != null && dcrSampleProducts.getProducbatchlist().size() > 0) {
                        dcrSampleProductsRepository.UpdateCurrentStockInSamplesBatch("+", dcrSampleProducts.getProducbatchlist());
                    }
                }
            }
            // As in the sample variant, only batch rows of the products this delete removes go,
            // before the rows that pick them out; 'Sample' and remainder batch rows stay.
            String query1 = "DELETE FROM "
                    + "tran_DCR_Sample_Batch_Details"
                    + " WHERE DCR_Id=" + DCR_ID + " And Visit_Id=" + visitId + " "
                    + " AND Product_Code IN (SELECT Product_Code FROM tran_DCR_Sample_Details s WHERE s.DCR_Id = tran_DCR_Sample_Batch_Details.DCR_Id AND s.Visit_Id = tran_DCR_Sample_Batch_Details.Visit_Id AND s.Prd_type_name <> 'Sample')";
            database.execSQL(query1);
            database.execSQL(query);

        } finally {
            DBConnectionClose();
        }
    }

    public void DeleteDCRDetailedProductsBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Detailed_Products"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    /**
     * Errors are caught and dropped, and the close sits after the try rather than in a finally.
     * Because the catch takes every Throwable, the close still runs.
     */
    private void DeleteDCRCompetitorProductsBasedOnDCRId(int DCR_ID) {
        String query = " Delete from tran_DCR_Competitor_Product" +
                " where DCR_Id =" +DCR_ID ;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } catch (Throwable th) {

        }
        DBConnectionClose();
    }
    public void DeleteDCRDetailedProductsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Detailed_Products"
                + " WHERE DCR_Id="
                + DCR_ID+ " AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Same error handling as DeleteDCRCompetitorProductsBasedOnDCRId, scoped to one visit, so
     * DeleteDoctorVisitDetailsBasedOnDCRIdAndVisitId carries on past a failure here.
     */
    public void DeleteCompetitorProduct(int dcrId,int visitId){
        String query =  " Delete from tran_DCR_Competitor_Product" +
                " where DCR_Id =" +dcrId +" And Visit_Id = "+visitId;

        try{
            DBConnectionOpen();
            database.execSQL(query);
        }catch(Throwable th){

        }
        DBConnectionClose();

    }

    public void DeleteDCRChemistsBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Chemists_Visit"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRChemistsBasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_Chemists_Visit"
                + " WHERE DCR_Id="
                + DCR_ID+ " AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRRCPABasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_RCPA_Details"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRRCPABasedOnDCRIdAndVisitId(int DCR_ID,int visitId) {
        String query = "DELETE FROM "
                + "tran_DCR_RCPA_Details"
                + " WHERE DCR_Id="
                + DCR_ID+ " AND Visit_Id="
                + visitId;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRStockiestBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_StcokiestVisit"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRExpenseBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Expense"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }
    public void DeleteDCRAttendanceBasedOnDCRId(int DCR_ID) {
        String query = "DELETE FROM "
                + "tran_DCR_Attendance_Activity"
                + " WHERE DCR_Id="
                + DCR_ID;
        try {
            DBConnectionOpen();
            database.execSQL(query);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Gives the repository a callback whose success branch stores the list in
     * dcrSampleProductsList and whose failure branch does nothing, then requests the products
     * using the id as a string. The callback is the only way the result reaches this class.
     */
    private void GetDCRSampleProductsBasedOnDCRId(int dcrId ) {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> sampleProductsList) {
                dcrSampleProductsList=sampleProductsList;

            }

            @Override
            public void getSampleProductsFailureCB(String error) {

            }
        });
        dcrSampleProductsRepository.GetDCRSampleProducts(String.valueOf(dcrId));
    }
    /**
     * Same shape as GetDCRSampleProductsBasedOnDCRId, but the request goes to
     * GetDCRSRemainderampleProducts and fills the same shared field.
     */
    private void GetDCRRemainderSampleProductsBasedOnDCRId(int dcrId ) {
        DCRSampleProductsRepository dcrSampleProductsRepository = new DCRSampleProductsRepository(context);
        dcrSampleProductsRepository.SetSampleProductsCB(new DCRSampleProductsRepository.GetSampleProductsCB() {
            @Override
            public void getSampleProductsSuccessCB(List<DCRSampleProducts> sampleProductsList) {
                dcrSampleProductsList=sampleProductsList;

            }

            @Override
            public void getSampleProductsFailureCB(String error) {

            }
        });
        dcrSampleProductsRepository.GetDCRSRemainderampleProducts(String.valueOf(dcrId));
    }


}
