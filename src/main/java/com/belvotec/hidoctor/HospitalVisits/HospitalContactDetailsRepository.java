/*
 * Keeps the local SQLite table tran_dcr_Hospital_Contact_Details in step with hospital contact
 * rows, and fetches those rows from the server through Retrofit. It can replace, append, read and
 * delete rows. Every database method opens the shared writable handle with DBConnectionOpen and
 * closes it in a finally block, so the `database` field is usable only between those two calls.
 * Reads either return a list or report through the GetHospitalDetails listener, which must be set
 * with setGetHospitalDetails before any method that calls it. Fetched rows are handed to that
 * listener unsaved, and UpdateDCRHospitalContactDetailsDataFromAPI stores such a list by linking
 * each row to a local DCR record.
 */
package com.belvotec.hidoctor.HospitalVisits;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belvotec.hidoctor.db.DatabaseHandler;
import com.belvotec.hidoctor.db.RetrofitAPIBuilder;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DCRParameterV59;
import com.belvotec.hidoctor.models.HospitalModel;
import com.belvotec.hidoctor.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HospitalContactDetailsRepository {

    /**
     * Built in the constructor; `database` stays null until DBConnectionOpen first runs.
     */
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    /**
     * Kept only for the network availability check before the server fetch.
     */
    private Context mcontext;
    /**
     * Receives both the server fetch result and the listener-based local read; it is null until
     * setGetHospitalDetails is called.
     */
    GetHospitalDetails getHospitalDetails;
    /**
     * Only insertSingleHospitalContactDetails calls this callback, after its insert loop finishes.
     */
    private InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB;

    public HospitalContactDetailsRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        mcontext = context;
    }

    /**
     * Assigns the handle that all queries below use, so each public database method calls this
     * first.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * The handle starts null, so this requires DBConnectionOpen to have run at least once; a
     * handle that is already closed is left alone.
     */
    public void DBConnectionClose() {
        if (!database.isOpen()) {
        } else {
            database.close();
        }
    }

    /**
     * Full replace: every existing row is deleted, then each model is inserted, so an empty list
     * leaves the table empty. There is no transaction, so if an insert throws partway, the delete
     * and the rows already inserted stay and the remaining models are skipped.
     */
    public void bulkInsertHospitalContactDetails(List<HospitalModel> hospitalModelList) {

        DBConnectionOpen();
        // A null where-clause deletes all rows in the table.
        database.delete("tran_dcr_Hospital_Contact_Details", null, null);
        try {
            for (HospitalModel modal : hospitalModelList) {
                ContentValues initialValues = new ContentValues();
                initialValues.clear();
                initialValues.put("DCR_Id", modal.getDCR_Id());
                initialValues.put("DCR_Code", modal.getDCR_Code());
                // Hos_Visit_Id takes getVisit_Id and Hospital_Visit_Code takes
                // getHospital_Visit_Id; getHospitalDetailsFromCursor reads them back into
                // setVisit_Id and setHospital_Visit_Code.
                initialValues.put("Hos_Visit_Id", modal.getVisit_Id());
                initialValues.put("Hospital_Visit_Code", modal.getHospital_Visit_Id());
                initialValues.put("Contact_Name", modal.getContact_Name());
                initialValues.put("Contact_ID", modal.getContact_Id());
                initialValues.put("Email", modal.getContact_Email_Id());
                initialValues.put("Mobile_Number", modal.getContact_Mobile());

                // SQLiteDatabase.insert returns -1 on a constraint failure instead of throwing, so
                // such a row is skipped and the loop goes on.
                database.insert("tran_dcr_Hospital_Contact_Details", null, initialValues);
            }
        } catch (Exception exe) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Appends without clearing the table, and uses each model's DCR_Id as given rather than
     * looking it up.
     */
    public void insertSingleHospitalContactDetails(List<HospitalModel> hospitalModelList) {
        DBConnectionOpen();
        try {
            for (HospitalModel modal : hospitalModelList) {
                ContentValues initialValues = new ContentValues();
                initialValues.clear();
                initialValues.put("DCR_Id", modal.getDCR_Id());
                initialValues.put("DCR_Code", modal.getDCR_Code());
                initialValues.put("Hos_Visit_Id", modal.getVisit_Id());
                initialValues.put("Hospital_Visit_Code", modal.getHospital_Visit_Id());
                initialValues.put("Contact_Name", modal.getContact_Name());
                initialValues.put("Contact_ID", modal.getContact_Id());
                initialValues.put("Email", modal.getContact_Email_Id());
                initialValues.put("Mobile_Number", modal.getContact_Mobile());

                database.insert("tran_dcr_Hospital_Contact_Details", null, initialValues);
            }
            // Status 0 is sent only if the whole loop ran without an exception.
            insertUpdateDeleteDCRChemistCB.getInsertUpdateDeleteDCRChemistSuccessCB(0);
        } catch (Exception exe) {
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Stores server rows against local DCR records. There is no catch block, so any exception
     * reaches the caller after the finally block has closed the handle.
     */
    public void UpdateDCRHospitalContactDetailsDataFromAPI(List<HospitalModel> hospitalDetailsModelList) {
        try {
            DBConnectionOpen();
            for (HospitalModel objHospital : hospitalDetailsModelList) {
                // The lookup uses the handle opened above, so it must stay inside the open/close
                // pair. The local id it returns gates the insert and is stored as the row's DCR_Id.
                int DCRId = GetDCRIdForUnapproveDCRInsert(objHospital.getDCR_Code(), 1);
                ContentValues values = new ContentValues();
                // For example, if the lookup finds a master row with DCR_Id 12, the contact is
                // stored with DCR_Id 12; if nothing matches, it returns -1 and the contact is
                // dropped.
                if (DCRId > -1) {
                    values.clear();
                    values.put("DCR_Id", DCRId);
                    values.put("DCR_Code", objHospital.getDCR_Code());
                    values.put("Hos_Visit_Id", objHospital.getVisit_Id());
                    values.put("Hospital_Visit_Code", objHospital.getHospital_Visit_Id());
                    values.put("Contact_Name", objHospital.getContact_Name());
                    values.put("Contact_ID", objHospital.getContact_Id());
                    values.put("Email", objHospital.getContact_Email_Id());
                    values.put("Mobile_Number", objHospital.getContact_Mobile());

                    database.insert("tran_dcr_Hospital_Contact_Details", null, values);
                }
            }

        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Needs an open handle and is only meaningful between DCRConnectionOpen and close. It returns
     * the DCR_Id of a tran_DCR_Master row with the given code and Flag whose DCR_Status is 0 or 3,
     * or -1 when none matches or the query throws.
     */
    public int GetDCRIdForUnapproveDCRInsert(String DCRCode, int Flag) {
        int DCRId = -1;
        StringBuffer query = new StringBuffer();
        query.append("SELECT DCR_Id FROM tran_DCR_Master WHERE ");
        // The code is bound as a parameter, while the int flag is written straight into the SQL
        // text.
        query.append("DCR_Code=? AND Flag = " + Flag + " AND ");
        query.append("DCR_Status IN(0,3)");
        try {
            Cursor cursor = database.rawQuery(query.toString(), new String[]{DCRCode});
            // When several rows match, only the first one the cursor returns is used.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                DCRId = cursor.getInt(cursor.getColumnIndex("DCR_Id"));
                cursor.close();
            }
            cursor.close();
        } catch (Throwable e) {
        }
        return DCRId;
    }

    /**
     * Reports asynchronously through the listener, whose first argument is always null here.
     * Without a connection, the failure callback fires at once on the calling thread and no
     * request is made.
     */
    public void GetDCRHospitalContactVisitFromAPIV59(DCRParameterV59 dcrParameter) {
        if (NetworkUtils.isNetworkAvailable(mcontext)) {
            HospitalDayService hospitalDayService = RetrofitAPIBuilder.getInstance().create(HospitalDayService.class);
            Call<APIResponse<HospitalModel>> modelCall = hospitalDayService.getHospitalContactDetails(dcrParameter);
            modelCall.enqueue(new Callback<APIResponse<HospitalModel>>() {
                @Override
                public void onResponse(Call<APIResponse<HospitalModel>> call, Response<APIResponse<HospitalModel>> response) {
                    // Retrofit gives a null body for non-2xx responses or an empty body, and those
                    // cases land in the "response null" branch.
                    APIResponse apiResponse = response.body();
                    if (apiResponse != null) {
                        // Only status 1 counts as success; any other status is passed on together
                        // with the server's message.
                        if (apiResponse.getStatus() == 1) {
                            List<HospitalModel> hospitalContactDetails = apiResponse.getResult();
                            getHospitalDetails.GetHospitalSuccess(null, hospitalContactDetails);
                        } else {
                            getHospitalDetails.GetHospitalFailure("status - " + apiResponse.getStatus() + ", Message : " + apiResponse.getMessage());
                        }
                    } else {
                        getHospitalDetails.GetHospitalFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<HospitalModel>> call, Throwable t) {
                    // Covers transport-level errors such as timeouts or no route to the host.
                    getHospitalDetails.GetHospitalFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            getHospitalDetails.GetHospitalFailure("No Network");
        }
    }

    /**
     * Returns true when mst_Hospital_Contact_Details has at least one row for this contact id. It
     * returns false when there is no row, when the cursor is null, or when the query throws.
     */
    public boolean checkRigidContactOrNot(int contact_id) {
        boolean isAvailable = false;
        List<HospitalModel> chemistContactList = new ArrayList<>();
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery("Select * from mst_Hospital_Contact_Details where Contact_Id ='" + contact_id + "'", null);
            if (cursor == null) {
                isAvailable = false;
            } else if (cursor.getCount() <= 0) {
                isAvailable = false;
            } else {
                isAvailable = true;
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exe) {
        } finally {
            DBConnectionClose();
        }
        return isAvailable;
    }

    /**
     * visit_id 0 means every visit for the DCR. For example, (5, 0) returns all rows with DCR_Id
     * 5, while (5, 3) returns only those with Hos_Visit_Id 3. An empty list is returned when
     * nothing matches or an exception occurs.
     */
    public List<HospitalModel> getHospitalContactDetailsWith(int dcr_id, int visit_id) {
        List<HospitalModel> list = new ArrayList<HospitalModel>();
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            if (visit_id == 0)
                cursor = database.rawQuery("Select * from tran_dcr_Hospital_Contact_Details where DCR_Id ='" + dcr_id + "'", null);
            else
                cursor = database.rawQuery("Select * from tran_dcr_Hospital_Contact_Details where DCR_Id ='" + dcr_id + "' And Hos_Visit_Id='" + visit_id + "'", null);
            // This count check is required because getHospitalDetailsFromCursor reads the first
            // row without testing it.
            if (cursor == null) {
            } else if (cursor.getCount() <= 0) {
            } else {

                list = getHospitalDetailsFromCursor(cursor);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception exe) {
        } finally {
            DBConnectionClose();
        }
        return list;
    }

    /**
     * The cursor must be non-empty, because the do-while reads a row before moveToNext is checked.
     * The caller closes the cursor. The _id column goes into ID, which is the value
     * deleteContactDetailsWith expects.
     */
    private List<HospitalModel> getHospitalDetailsFromCursor(Cursor cursor) {
        List<HospitalModel> list = new ArrayList<HospitalModel>();
        cursor.moveToFirst();
        do {
            HospitalModel hospitalModel = new HospitalModel();
            hospitalModel.setID(cursor.getInt(cursor.getColumnIndex("_id")));
            hospitalModel.setDCR_Id(cursor.getInt(cursor.getColumnIndex("DCR_Id")));
            hospitalModel.setVisit_Id(cursor.getInt(cursor.getColumnIndex("Hos_Visit_Id")));
            hospitalModel.setDCR_Code(cursor.getString(cursor.getColumnIndex("DCR_Code")));
            hospitalModel.setHospital_Visit_Code(cursor.getInt(cursor.getColumnIndex("Hospital_Visit_Code")));
            hospitalModel.setContact_Name(cursor.getString(cursor.getColumnIndex("Contact_Name")));
            hospitalModel.setContact_Id(cursor.getInt(cursor.getColumnIndex("Contact_ID")));
            hospitalModel.setContact_Email_Id(cursor.getString(cursor.getColumnIndex("Email")));
            hospitalModel.setContact_Mobile(cursor.getString(cursor.getColumnIndex("Mobile_Number")));
            list.add(hospitalModel);
        } while (cursor.moveToNext());

        return list;
    }


    /**
     * Runs the same query as getHospitalContactDetailsWith but delivers the result through the
     * listener. Success fires even for an empty list. Because the success call sits inside the
     * try, an exception thrown by the listener itself also leads to the failure callback.
     */
    public void getHospitalContactDetailsWithVisitId(int dcr_id, int visit_id) {
        List<HospitalModel> list = new ArrayList<HospitalModel>();
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            if (visit_id == 0)
                cursor = database.rawQuery("Select * from tran_dcr_Hospital_Contact_Details where DCR_Id ='" + dcr_id + "'", null);
            else
                cursor = database.rawQuery("Select * from tran_dcr_Hospital_Contact_Details where DCR_Id ='" + dcr_id + "' And Hos_Visit_Id='" + visit_id + "'", null);
            if (cursor != null && cursor.getCount() > 0) {
                list = getHospitalDetailsFromCursor(cursor);
            }
            if (cursor != null) {
                cursor.close();
            }
            getHospitalDetails.GetHospitalSuccess(null, list);
        } catch (Exception exe) {
            getHospitalDetails.GetHospitalFailure("No records found");
        } finally {
            DBConnectionClose();
        }
    }


    /**
     * Deletes only the row whose _id equals id, as read into HospitalModel ID; an unknown id
     * deletes nothing.
     */
    public void deleteContactDetailsWith(int id) {
        DBConnectionOpen();
        try {
            String[] args = new String[]{String
                    .valueOf(id)};
            database.delete("tran_dcr_Hospital_Contact_Details", "_id=?",
                    args);
        } catch (Exception exe) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Receives results from both the server fetch and getHospitalContactDetailsWithVisitId.
     */
    public interface GetHospitalDetails {
        void GetHospitalSuccess(HospitalModel hospitalModel, List<HospitalModel> hospitalModelList);

        void GetHospitalFailure(String errorMessage);
    }

    public void setGetHospitalDetails(GetHospitalDetails getHospitalDetails) {
        this.getHospitalDetails = getHospitalDetails;
    }

    public void setInsertUpdateDeleteCB(InsertUpdateDeleteDCRChemistCB insertUpdateDeleteDCRChemistCB) {
        this.insertUpdateDeleteDCRChemistCB = insertUpdateDeleteDCRChemistCB;
    }

    /**
     * Within this class, only the success method is called, and always with status 0.
     */
    public interface InsertUpdateDeleteDCRChemistCB {
        void getInsertUpdateDeleteDCRChemistSuccessCB(int status);

        void getInsertUpdateDeleteDCRChemistFailureCB(String message);
    }
}
