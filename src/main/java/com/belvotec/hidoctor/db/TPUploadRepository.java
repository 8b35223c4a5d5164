/*
 * Reads locally saved tour-plan entries from SQLite tables keyed by TP_Entry_Id and packs each
 * entry's header, accompanist, SFC route, doctor, chemist and sample rows into one upload model.
 * It then sends the models to the tour planner service through Retrofit. TPUpload builds the
 * models and hands them to UploadTPDetails. That method either posts the whole list in one request
 * or, when the bulk privilege is off, posts one entry per request and starts the next request from
 * each response callback. After each single-mode response the local header row gets the server
 * message, and the registered UpdateUploadCB listener hears about progress and the end of the run.
 * Every SQL statement is built in one shared StringBuilder against a database handle that each
 * method opens and closes around its own statement, so these calls must not overlap.
 */
package com.belvotec.hidoctor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.widget.Toast;

import com.belvotec.hidoctor.API.service.TourPlannerService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TPAccompanist;
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.models.TPHeader;
import com.belvotec.hidoctor.models.TPLockParameter;
import com.belvotec.hidoctor.models.TPProduct;
import com.belvotec.hidoctor.models.TPSFC;
import com.belvotec.hidoctor.models.TPUploadModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class TPUploadRepository {
    private DatabaseHandler dbHandler = null;
    private SQLiteDatabase database = null;
    private int USER_ROLE = 0;
    private Context mContext;
    private int index = 0, pos = 0;
    /**
     * Shared buffer for every SQL statement in the class. Each query method appends its statement
     * here and empties the buffer in its finally block, so the next method starts from an empty
     * buffer.
     */
    private StringBuilder queryBuilder = new StringBuilder();
    private static final LogTracer LOG_TRACER = LogTracer.instance(TPUploadRepository.class);
    /**
     * Listener for upload progress. Every response path of UploadTPDetails calls it without a null
     * check, so setUpdateUploadCB must run before an upload starts.
     */
    private UpdateUploadCB updateUploadCB;
    /**
     * Index of the entry currently being uploaded in single mode. The response callback reads and
     * increments this field to decide which entry to update and whether to chain another request.
     */
    private int position = 0;
    private Retrofit retrofit;
    /**
     * Models sent in the latest request: the whole list in bulk mode, or a one-element list in
     * single mode. The bulk callbacks hand this list back to the listener.
     */
    List<TPUploadModel> tpUploadModels;
    /**
     * TP_Entry_Id of the header last updated by a response. It is overwritten on every single-mode
     * response and reported to the listener.
     */
    public int updateTpEntryId = 0;
    TPHeader updateTpEntry = new TPHeader();
    /**
     * Privilege value read once at construction. A value equal to "YES", ignoring case, switches
     * UploadTPDetails and its callbacks into bulk mode; any other value gives one request per
     * entry.
     */
    String tpBulkUpload;


    PrivilegeUtil privilegeUtil;

    /**
     * Reads the role, the privilege helper and the bulk-upload privilege from the given context.
     * The context is kept for preferences, resources, network checks and toasts.
     */
    public TPUploadRepository(Context context) {
        dbHandler = new DatabaseHandler(context);
        USER_ROLE = PreferenceUtils.getRole(context);
        privilegeUtil = new PrivilegeUtil(context);
        tpBulkUpload = privilegeUtil.
                GetPrivilegeValue(PrivilegeUtil.Previlage.SFC_MINCOUNTVALID_IN_TP.name());
        mContext = context;
    }

    /**
     * Replaces the shared handle with a writable database from the handler. Each query method
     * calls this at the start of its try block.
     */
    public void DBConnectionOpen() {
        database = dbHandler.getWritableDatabase();
    }

    /**
     * Closes the shared handle only if it is still open, so a second close after an already closed
     * handle does nothing.
     */
    public void DBConnectionClose() {
        if (database.isOpen()) {
            database.close();
        }
    }

    /**
     * Runs the six table reads for each ID in order, each opening and closing the database on its
     * own, and collects one model per ID in the same order as uploadTPIDs. UploadTPDetails then
     * reads the header list of an element, so at least one ID is expected, and each ID needs a
     * header row.
     */
    public void TPUpload(String companyCode, String userCode, String regionCode, List<Integer> uploadTPIDs, String remarks) {
        List<TPUploadModel> lstUploadTP = new ArrayList<>();
        for (int iTPId : uploadTPIDs) {
            TPUploadModel uploadTPModel = new TPUploadModel();
            List<TPHeader> lstTPHeaderStaging = getTPHeaderDetailsForUpload(iTPId);
            List<TPAccompanist> lstTPAccompanistStaging = getTPAccompanistForUpload(iTPId);
            List<TPSFC> lstTpSFCStaging = getTPSFCListForUpload(iTPId);
            List<TPDoctors> lstTPDoctorsStaging = getTPDoctorsForUpload(iTPId);
            List<TPDoctors> lstTPChemist = getTPChemistForUpload(iTPId);
            List<TPProduct> lstTpChemistStaging = getTPProductsForUpload(iTPId);
            uploadTPModel.lstTPHeaderStaging = lstTPHeaderStaging;
            uploadTPModel.lstTPAccompanist = lstTPAccompanistStaging;
            uploadTPModel.lstTpSFCStaging = lstTpSFCStaging;
            uploadTPModel.lstTPDoctorsStaging = lstTPDoctorsStaging;
            uploadTPModel.lstTPChemistStatging = lstTPChemist;
            uploadTPModel.lstTPProductsStaging = lstTpChemistStaging;
            lstUploadTP.add(uploadTPModel);
        }


        // Starts the upload at index 0. In single mode the later entries are sent one by one from
        // the response callbacks.
        UploadTPDetails(companyCode, userCode, regionCode, 0, lstUploadTP, remarks);
    }

    /**
     * Selects every header row with the given TP_Entry_Id and maps it through
     * getTPHeaderDetailsFromCursor. The cursor is closed before the finally block closes the
     * database and clears the buffer.
     */
    private List<TPHeader> getTPHeaderDetailsForUpload(int iTPId) {
        queryBuilder.setLength(0);
        queryBuilder.append(" SELECT TP_Id, TP_Entry_Id, CP_Code, Work_Place, TP_Date, Activity, Activity_Code, CATEGORY_NAME, Meeting_Place, ");
        queryBuilder.append(" Meeting_Time, Remarks, TP_ApprovedBy, Status  ");
        queryBuilder.append(" FROM tran_TP_Header  ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(iTPId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPHeader> lstTPHeaderStaging = getTPHeaderDetailsFromCursor(cursor);
            cursor.close();
            return lstTPHeaderStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Looks up the column indexes once, then walks the rows with a do-while loop after
     * moveToFirst. A null or empty cursor yields an empty list. Besides the row data, each header
     * gets the user name from preferences, a fixed Source_Of_Entry of 2 and the version code and
     * name from string resources.
     */
    private List<TPHeader> getTPHeaderDetailsFromCursor(Cursor cursor) {
        List<TPHeader> lstTpHeaderStaging = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iTPId = cursor.getColumnIndex("TP_Id");
            int iTPEntryId = cursor.getColumnIndex("TP_Entry_Id");
            int iCPCode = cursor.getColumnIndex("CP_Code");
            int iWorkArea = cursor.getColumnIndex("Work_Place");
            int iTPDate = cursor.getColumnIndex("TP_Date");
            int iActivity = cursor.getColumnIndex("Activity");
            int iActivityCode = cursor.getColumnIndex("Activity_Code");
            int iCategoryName = cursor.getColumnIndex("CATEGORY_NAME");
            int iMeetingPlace = cursor.getColumnIndex("Meeting_Place");
            int iMeetingTime = cursor.getColumnIndex("Meeting_Time");
            int iRemarks = cursor.getColumnIndex("Remarks");
            int iTPApprovedBy = cursor.getColumnIndex("TP_ApprovedBy");
            int iTPStatus = cursor.getColumnIndex("Status");
            do {
                TPHeader tpHeader = new TPHeader();
                tpHeader.setTP_Entry_Id(cursor.getInt(iTPEntryId));
                tpHeader.setTP_Id(cursor.getInt(iTPId));
                tpHeader.setCP_Code(cursor.getString(iCPCode));
                tpHeader.setWork_Area(cursor.getString(iWorkArea));
                tpHeader.setTP_Date(cursor.getString(iTPDate));
                tpHeader.setActivity(cursor.getInt(iActivity));
                tpHeader.setActivity_Code(cursor.getString(iActivityCode));
                tpHeader.setCategory_Name(cursor.getString(iCategoryName));
                tpHeader.setMeeting_Place(cursor.getString(iMeetingPlace));
                tpHeader.setMeeting_Time(cursor.getString(iMeetingTime));
                tpHeader.setRemarks(cursor.getString(iRemarks));
                tpHeader.setTP_ApprovedBy(cursor.getString(iTPApprovedBy));
                tpHeader.setTP_Status(cursor.getInt(iTPStatus));
                tpHeader.setEntered_By(PreferenceUtils.getUserName(mContext));
                tpHeader.setSource_Of_Entry(2);
                tpHeader.setVersionCode(mContext.getResources().getString(R.string.versionCode));
                tpHeader.setVersionName(mContext.getResources().getString(R.string.versionName));
                // The device GUID is set only when the stored key is non-empty; otherwise the
                // header keeps whatever default the model has.
                if (!TextUtils.isEmpty(PreferenceUtils.getGUIDKey(mContext))) {
                    tpHeader.setDevice_GUID(PreferenceUtils.getGUIDKey(mContext));
                }
                lstTpHeaderStaging.add(tpHeader);
            } while (cursor.moveToNext());
        }
        return lstTpHeaderStaging;
    }

    /**
     * Selects the accompanist rows for the entry. The cursor reader maps the region, user code,
     * user name, user type code, doctor-only flag and entry ID.
     */
    private List<TPAccompanist> getTPAccompanistForUpload(int iTPId) {
        queryBuilder.setLength(0);
        queryBuilder.append(" SELECT ACC_REGION_CODE,ACC_USER_CODE,ACC_USER_NAME,ACC_USER_TYPE_NAME,ACC_USER_TYPE_CODE,IS_ONLY_FOR_DOCTOR, ");
        queryBuilder.append(" TP_Entry_Id FROM tran_TP_Accompanist ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(iTPId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPAccompanist> lstTpAccompanistStaging = getTPAccompanistListFromCursor(cursor);
            cursor.close();
            return lstTpAccompanistStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Uses the same pattern as the header reader: indexes first, then one TPAccompanist per row. A
     * null or empty cursor gives an empty list.
     */
    private List<TPAccompanist> getTPAccompanistListFromCursor(Cursor cursor) {
        List<TPAccompanist> lstTpAccompanistStaging = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iRegionCode = cursor.getColumnIndex("ACC_REGION_CODE");
            int iAccUserCode = cursor.getColumnIndex("ACC_USER_CODE");
            int iAccUserName = cursor.getColumnIndex("ACC_USER_NAME");
            int iAccUserTypeCode = cursor.getColumnIndex("ACC_USER_TYPE_CODE");
            int iIsOnlyForDoctor = cursor.getColumnIndex("IS_ONLY_FOR_DOCTOR");
            int iTPEntryId = cursor.getColumnIndex("TP_Entry_Id");
            do {
                TPAccompanist tpAccompanist = new TPAccompanist();
                tpAccompanist.setAcc_Region_Code(cursor.getString(iRegionCode));
                tpAccompanist.setAcc_User_Code(cursor.getString(iAccUserCode));
                tpAccompanist.setAcc_User_Name(cursor.getString(iAccUserName));
                tpAccompanist.setAcc_UserTypeCode(cursor.getString(iAccUserTypeCode));
                tpAccompanist.setIs_Only_For_Doctor(cursor.getString(iIsOnlyForDoctor));
                tpAccompanist.setTP_Entry_Id(cursor.getInt(iTPEntryId));
                lstTpAccompanistStaging.add(tpAccompanist);
            } while (cursor.moveToNext());
        }
        return lstTpAccompanistStaging;
    }

    /**
     * Selects the SFC route rows for the entry, including the circular-route flag and route way,
     * and maps them through getTPSFCListFromCursor.
     */
    private List<TPSFC> getTPSFCListForUpload(int iTPId) {
        queryBuilder.setLength(0);
        queryBuilder.append(" SELECT From_Place, To_Place, Travel_Mode, Distance, Distance_Fare_Code, SFC_Version, SFC_Category_Mode, ");
        queryBuilder.append(" SFC_Region_Code, TP_Entry_Id ,Is_Circular_Route_Complete,Route_Way  FROM tran_TP_SFC ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(iTPId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPSFC> lstTpSFCStaging = getTPSFCListFromCursor(cursor);
            cursor.close();
            return lstTpSFCStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Builds one TPSFC per row. Distance is read as a double and the version and circular flag as
     * ints; the other columns are read as strings.
     */
    private List<TPSFC> getTPSFCListFromCursor(Cursor cursor) {
        List<TPSFC> lstTpSFCStaging = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iFromPlace = cursor.getColumnIndex("From_Place");
            int iToPlace = cursor.getColumnIndex("To_Place");
            int iTravelMode = cursor.getColumnIndex("Travel_Mode");
            int iDistance = cursor.getColumnIndex("Distance");
            int iDistanceFareCode = cursor.getColumnIndex("Distance_Fare_Code");
            int iSFCVersion = cursor.getColumnIndex("SFC_Version");
            int iSFCCategoryMode = cursor.getColumnIndex("SFC_Category_Mode");
            int iSFCRegionCode = cursor.getColumnIndex("SFC_Region_Code");
            int iTPEntryId = cursor.getColumnIndex("TP_Entry_Id");
            int iIscircular = cursor.getColumnIndex("Is_Circular_Route_Complete");
            int iRoutewaymode = cursor.getColumnIndex("Route_Way");
            do {
                TPSFC tpsfc = new TPSFC();
                tpsfc.setFrom_Place(cursor.getString(iFromPlace));
                tpsfc.setTo_Place(cursor.getString(iToPlace));
                tpsfc.setTravel_Mode(cursor.getString(iTravelMode));
                tpsfc.setDistance(cursor.getDouble(iDistance));
                tpsfc.setDistance_Fare_Code(cursor.getString(iDistanceFareCode));
                tpsfc.setSFC_Version(cursor.getInt(iSFCVersion));
                // The SFC_Category_Mode column fills the model's category-name field.
                tpsfc.setSFC_Category_Name(cursor.getString(iSFCCategoryMode));
                tpsfc.setSFC_Region_Code(cursor.getString(iSFCRegionCode));
                tpsfc.setTP_Entry_Id(cursor.getInt(iTPEntryId));
                tpsfc.setIfCircularRouteApplied(cursor.getInt(iIscircular));
                tpsfc.setRoute_Way(cursor.getString(iRoutewaymode));
                lstTpSFCStaging.add(tpsfc);
            } while (cursor.moveToNext());
        }
        return lstTpSFCStaging;
    }

    /**
     * Appends to the buffer without clearing it first. It gets a clean statement because every
     * earlier method in TPUpload's sequence empties the buffer in its finally block.
     */
    private List<TPDoctors> getTPDoctorsForUpload(int iTPId) {
        queryBuilder.append(" SELECT Doctor_Code, Doctor_Region_Code, Category_Code, Category_Name, ");
        queryBuilder.append(" TP_Entry_Id FROM tran_TP_Doctors ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(iTPId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPDoctors> lstTpDoctorsStaging = getTPDoctorsFromCursor(cursor);
            cursor.close();
            return lstTpDoctorsStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Reads the chemist rows for the entry. Like the doctor query, it relies on the buffer having
     * been emptied by the previous method's finally block.
     */
    private List<TPDoctors> getTPChemistForUpload(int iTPId) {
        queryBuilder.append(" SELECT Chemist_Code , Chemist_Region_Code , Category_Code, Category_Name,Speciality_Name, ");
        queryBuilder.append(" TP_Entry_Id FROM tran_TP_Chemist ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(iTPId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPDoctors> lstTpDoctorsStaging = getTPChemistFromCursor(cursor);
            cursor.close();
            return lstTpDoctorsStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Maps doctor rows into TPDoctors objects: code, region, category code and name, and entry ID.
     */
    private List<TPDoctors> getTPDoctorsFromCursor(Cursor cursor) {
        List<TPDoctors> lstTpDoctorsStaging = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iDoctorCode = cursor.getColumnIndex("Doctor_Code");
            int iDoctorRegionCode = cursor.getColumnIndex("Doctor_Region_Code");
            int iCategoryCode = cursor.getColumnIndex("Category_Code");
            int iCategoryName = cursor.getColumnIndex("Category_Name");
            int iTPEntryId = cursor.getColumnIndex("TP_Entry_Id");
            do {
                TPDoctors tpDoctors = new TPDoctors();
                tpDoctors.setDoctor_Code(cursor.getString(iDoctorCode));
                tpDoctors.setDoctor_Region_Code(cursor.getString(iDoctorRegionCode));
                tpDoctors.setCategory_Code(cursor.getString(iCategoryCode));
                tpDoctors.setCategory_Name(cursor.getString(iCategoryName));
                tpDoctors.setTP_Entry_Id(cursor.getInt(iTPEntryId));
                lstTpDoctorsStaging.add(tpDoctors);
            } while (cursor.moveToNext());
        }
        return lstTpDoctorsStaging;
    }

    /**
     * Reuses the TPDoctors model for chemists, filling its chemist code and region setters plus
     * category and specialty. The upload model keeps chemists in their own list.
     */
    private List<TPDoctors> getTPChemistFromCursor(Cursor cursor) {
        List<TPDoctors> lstTPChemist = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iChemistCode = cursor.getColumnIndex("Chemist_Code");
            int iChemistRegionCode = cursor.getColumnIndex("Chemist_Region_Code");
            int iCategoryCode = cursor.getColumnIndex("Category_Code");
            int iCategoryName = cursor.getColumnIndex("Category_Name");
            int spciality_name = cursor.getColumnIndex("Speciality_Name");
            int iTPEntryId = cursor.getColumnIndex("TP_Entry_Id");
            do {
                TPDoctors tpDoctors = new TPDoctors();
                tpDoctors.setChemist_Code(cursor.getString(iChemistCode));
                tpDoctors.setChemist_Region_Code(cursor.getString(iChemistRegionCode));
                tpDoctors.setCategory_Code(cursor.getString(iCategoryCode));
                tpDoctors.setCategory_Name(cursor.getString(iCategoryName));
                tpDoctors.setSpeciality_Name(cursor.getString(spciality_name));
                tpDoctors.setTP_Entry_Id(cursor.getInt(iTPEntryId));
                lstTPChemist.add(tpDoctors);
            } while (cursor.moveToNext());
        }
        return lstTPChemist;
    }

    /**
     * Reads the tran_TP_Samples rows for the entry. These become the product list of the upload
     * model.
     */
    private List<TPProduct> getTPProductsForUpload(int iTPId) {
        queryBuilder.setLength(0);
        queryBuilder.append(" SELECT  TP_Entry_Id, Product_Code, Doctor_Code, Doctor_Region_Code, Quantity");
        queryBuilder.append(" FROM tran_TP_Samples ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(iTPId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPProduct> lstTpSamplesStaging = getTPProductsFromCursor(cursor);
            cursor.close();
            return lstTpSamplesStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Builds one TPProduct per sample row. The quantity is read as a string, and each product
     * keeps the doctor code and region it is linked to.
     */
    private List<TPProduct> getTPProductsFromCursor(Cursor cursor) {
        List<TPProduct> lstTpSamplesStaging = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int iProductCode = cursor.getColumnIndex("Product_Code");
            int iDoctorCode = cursor.getColumnIndex("Doctor_Code");
            int iDoctorRegionCode = cursor.getColumnIndex("Doctor_Region_Code");
            int iQuntityProvided = cursor.getColumnIndex("Quantity");
            int iTPEntryId = cursor.getColumnIndex("TP_Entry_Id");
            do {
                TPProduct tpChemistProduct = new TPProduct();
                tpChemistProduct.setTP_Entry_Id(cursor.getInt(iTPEntryId));
                tpChemistProduct.setProduct_Code(cursor.getString(iProductCode));
                tpChemistProduct.setQuantity_Provided(cursor.getString(iQuntityProvided));
                tpChemistProduct.setDoctor_Code(cursor.getString(iDoctorCode));
                tpChemistProduct.setDoctor_Region_Code(cursor.getString(iDoctorRegionCode));
                lstTpSamplesStaging.add(tpChemistProduct);
            } while (cursor.moveToNext());
        }
        return lstTpSamplesStaging;
    }

    /**
     * Sends one request and, in single mode, chains itself from the response until every entry has
     * been tried. Without network nothing is sent and no listener method is called. Example with
     * three entries in single mode: index 0 is sent; its response updates the row and reports
     * (id0, false). The callback then calls this method with index 1, and later index 2. After
     * index 2, position becomes 3, which equals totalSize, so the last entry is reported twice:
     * (id2, false), then (id2, true).
     */
    public void UploadTPDetails(final String companyCode, final String userCode, final String regionCode, final int currentIndex, final List<TPUploadModel> lstUploadTP, final String remarks) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            final TourPlannerService tourPlannerService = RetrofitAPIBuilder.getInstance()
                    .create(TourPlannerService.class);
            // Keeps the field in step with the index passed in, because the callback reads the
            // field rather than the parameter.
            this.position = currentIndex;
            int totalSize = lstUploadTP.size();
            TPUploadModel currentElement = new TPUploadModel();
            String tpDate = "";
            tpUploadModels = new ArrayList<TPUploadModel>();
            // In bulk mode the date sent is the TP_Date of the first header of the last model, and
            // a copy of the full list goes in one request.
            if (tpBulkUpload.equalsIgnoreCase("YES")) {
                currentElement = lstUploadTP.get(lstUploadTP.size() - 1);
                tpDate = currentElement.lstTPHeaderStaging.get(0).getTP_Date();
                tpUploadModels = new ArrayList<>(lstUploadTP);
            } else {
                // In single mode only the model at the current index is sent, with its own first
                // header's date.
                currentElement = lstUploadTP.get(position);
                tpDate = currentElement.lstTPHeaderStaging.get(0).getTP_Date();
                tpUploadModels.add(currentElement);

            }
            // The request is asynchronous. The callback captures totalSize and the arguments so it
            // can call this method again for the next index.
            tourPlannerService.uploadTPDetailsV63(companyCode, userCode, regionCode, tpDate, remarks, tpUploadModels)
                    .enqueue(new Callback<APIResponse<TPHeader>>() {
                        @Override
                        public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                            APIResponse apiResponse = response.body();
                            // Status 1 means success. In bulk mode the listener gets the whole
                            // sent list with isEndUpload true, and no local rows are updated here.
                            if (apiResponse != null && apiResponse.getStatus() == 1) {
                                if (tpBulkUpload.equalsIgnoreCase("YES")) {
                                    updateUploadCB.bulkUploadUploadStatusSuccessCB(tpUploadModels, true, apiResponse.getMessage());
                                } else {
                                    // When the server returns a result, its first element is cast
                                    // to a header list, and that list's first header supplies the
                                    // TP_Id and TP_Entry_Id written locally. Otherwise the local
                                    // header of the current entry is used.
                                    if (apiResponse.getResult() != null && apiResponse.getResult().size() > 0) {
                                        List<List<TPHeader>> tpHeaderList = new ArrayList<>();
                                        List<TPHeader> tpListHeader = (List<TPHeader>) apiResponse.getResult().get(0);
                                        updateTpEntry = tpListHeader.get(0);
                                        updateTpEntryId = updateTpEntry.getTP_Entry_Id();
                                    } else {
                                        updateTpEntry = lstUploadTP.get(position).lstTPHeaderStaging.get(0);
                                        updateTpEntryId = updateTpEntry.getTP_Entry_Id();
                                    }
                                    // Stores the server message and the chosen TP_Id on the
                                    // matching local header row before moving on.
                                    UpdateTPUploadDetails(updateTpEntry, apiResponse.getMessage());
                                    position = position + 1;
                                    // Reports this entry as done but not last. The branch below
                                    // either chains the next entry or sends a second report with
                                    // isEndUpload true.
                                    updateUploadCB.updateUploadStatusSuccessCB(updateTpEntryId, false, apiResponse.getMessage(), "");
                                    if (position < totalSize) {
                                        UploadTPDetails(companyCode, userCode, regionCode, position, lstUploadTP, remarks);
                                    } else {
                                        updateUploadCB.updateUploadStatusSuccessCB(updateTpEntryId, true, apiResponse.getMessage(), "");
                                    }
                                }
                            } else if (apiResponse != null && apiResponse.getStatus() == 2) {
                                // Status 2: in single mode the entry's header row gets the message
                                // and Status 3, and the entry is reported as "Failed". In bulk
                                // mode the listener's bulk failure method gets the sent list and
                                // the response.
                                if (tpBulkUpload.equalsIgnoreCase("YES")) {
                                    updateUploadCB.bulkUploadUploadStatusFailureCB(tpUploadModels, true, "Failed", apiResponse);
                                } else {
                                    updateTpEntry = lstUploadTP.get(position).lstTPHeaderStaging.get(0);
                                    updateTpEntryId = updateTpEntry.getTP_Entry_Id();
                                    // Same value as updateTpEntryId. It is kept in a local
                                    // variable so both listener calls in this branch report the
                                    // same ID.
                                    int updatedEntryId = lstUploadTP.get(position).lstTPHeaderStaging.get(0).getTP_Entry_Id();
                                    UpdateTPUploadDetailsAndChangeTheDraftStatus(updateTpEntry, apiResponse.getMessage());
                                    position = position + 1;
                                    updateUploadCB.updateUploadStatusSuccessCB(updatedEntryId, false, "Failed", "");
                                    if (position < totalSize) {
                                        UploadTPDetails(companyCode, userCode, regionCode, position, lstUploadTP, remarks);
                                    } else {
                                        updateUploadCB.updateUploadStatusSuccessCB(updatedEntryId, true, "Failed", "");
                                    }
                                }
                            } else if (apiResponse != null && apiResponse.getStatus() == 3) {
                                // Status 3: in single mode the message and TP_Id are stored
                                // without a status change, and the entry is reported as "Skipped".
                                if (tpBulkUpload.equalsIgnoreCase("YES")) {
                                    updateUploadCB.bulkUploadUploadStatusFailureCB(tpUploadModels, true, "Failed", apiResponse);
                                } else {
                                    updateTpEntry = lstUploadTP.get(position).lstTPHeaderStaging.get(0);
                                    updateTpEntryId = updateTpEntry.getTP_Entry_Id();
                                    int updatedEntryId = lstUploadTP.get(position).lstTPHeaderStaging.get(0).getTP_Entry_Id();

                                    UpdateTPUploadDetails(updateTpEntry, apiResponse.getMessage());
                                    position = position + 1;
                                    updateUploadCB.updateUploadStatusSuccessCB(updatedEntryId, false, "Skipped", "");
                                    if (position < totalSize) {
                                        UploadTPDetails(companyCode, userCode, regionCode, position, lstUploadTP, remarks);
                                    } else {
                                        updateUploadCB.updateUploadStatusSuccessCB(updatedEntryId, true, "Skipped", "");
                                    }
                                }
                            } else if (apiResponse != null && apiResponse.getStatus() == 4) {
                                // Status 4 follows the same path as status 2: the message is
                                // stored, Status becomes 3 and the entry is reported as "Failed".
                                if (tpBulkUpload.equalsIgnoreCase("YES")) {
                                    updateUploadCB.bulkUploadUploadStatusFailureCB(tpUploadModels, true, "Failed", apiResponse);
                                } else {
                                    updateTpEntry = lstUploadTP.get(position).lstTPHeaderStaging.get(0);
                                    updateTpEntryId = updateTpEntry.getTP_Entry_Id();
                                    int updatedEntryId = lstUploadTP.get(position).lstTPHeaderStaging.get(0).getTP_Entry_Id();
                                    UpdateTPUploadDetailsAndChangeTheDraftStatus(updateTpEntry, apiResponse.getMessage());
                                    position = position + 1;
                                    updateUploadCB.updateUploadStatusSuccessCB(updatedEntryId, false, "Failed", "");
                                    if (position < totalSize) {
                                        UploadTPDetails(companyCode, userCode, regionCode, position, lstUploadTP, remarks);
                                    } else {
                                        updateUploadCB.updateUploadStatusSuccessCB(updatedEntryId, true, "Failed", "");
                                    }
                                }
                            } else if (apiResponse != null && apiResponse.getStatus() == 0) {
                                // Status 0: in bulk mode the listener's failure method gets entry
                                // ID 0 and the response result. In single mode the message is
                                // stored without a status change and the entry is reported as
                                // "Failed".
                                if (tpBulkUpload.equalsIgnoreCase("YES")) {
                                    updateUploadCB.updateUploadStatusFailureCB(0, true, apiResponse, null, apiResponse.getResult());
                                } else {
                                    updateTpEntry = lstUploadTP.get(position).lstTPHeaderStaging.get(0);
                                    updateTpEntryId = updateTpEntry.getTP_Entry_Id();
                                    UpdateTPUploadDetails(updateTpEntry, apiResponse.getMessage());
                                    position = position + 1;
                                    updateUploadCB.updateUploadStatusSuccessCB(updateTpEntryId, false, "Failed", "");
                                    if (position < totalSize) {
                                        UploadTPDetails(companyCode, userCode, regionCode, position, lstUploadTP, remarks);
                                    } else {
                                        updateUploadCB.updateUploadStatusSuccessCB(updateTpEntryId, true, "Failed", "");
                                    }
                                }
                            } else {
                                // Any other status, and a null body, take the same path as a
                                // transport failure.
                                reportFailure(apiResponse, null);
                            }
                        }

                        // A transport failure is reported like an unmatched response, and in
                        // single mode the upload moves on to the next entry.
                        @Override
                        public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                            reportFailure(null, t);
                        }

                        // In bulk mode it reports one failure with entry ID 0 and the response or
                        // throwable. In single mode it leaves the local row unchanged, reports the
                        // current entry as "Failed" and continues with the next index, so one bad
                        // entry does not stop the run.
                        private void reportFailure(APIResponse apiResponse, Throwable t) {
                            if (tpBulkUpload.equalsIgnoreCase("YES")) {
                                updateUploadCB.updateUploadStatusFailureCB(0, true, apiResponse, t, null);
                            } else {
                                int failedEntryId = lstUploadTP.get(position).lstTPHeaderStaging.get(0).getTP_Entry_Id();
                                position = position + 1;
                                updateUploadCB.updateUploadStatusSuccessCB(failedEntryId, false, "Failed", "");
                                if (position < totalSize) {
                                    UploadTPDetails(companyCode, userCode, regionCode, position, lstUploadTP, remarks);
                                } else {
                                    updateUploadCB.updateUploadStatusSuccessCB(failedEntryId, true, "Failed", "");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Progress listener for UploadTPDetails. The bulk methods receive the list that was sent, and
     * the single-entry methods receive a TP_Entry_Id. isEndUpload is true only on the last report
     * of a run.
     */
    public interface UpdateUploadCB {
        void bulkUploadUploadStatusSuccessCB(List<TPUploadModel> lstUploadTP, boolean isEndUpload, String message);

        void bulkUploadUploadStatusFailureCB(List<TPUploadModel> lstUploadTP, boolean isEndUpload, String message, APIResponse failureMessage);

        /**
         * Single mode uses this method for every outcome. The message ("Failed", "Skipped" or the
         * server message) tells the outcomes apart.
         */
        void updateUploadStatusSuccessCB(final int tpUniqueId, boolean isEndUpload, String message, String newRemarks);

        /**
         * Used only for whole-run failures: a status 0 response in bulk mode, and the failure path
         * of bulk mode.
         */
        void updateUploadStatusFailureCB(final int tpUniqueId, boolean isEndUpload, APIResponse message, Throwable t, List<TPHeader> failureMessage
        );
    }

    /**
     * Writes the message into UploadMessage and the header's TP_Id into the row with the header's
     * TP_Entry_Id. The message is a bound parameter and the two IDs are appended as integers. The
     * buffer must be empty on entry, which the previous method's finally block ensures.
     */
    public void UpdateTPUploadDetails(TPHeader updateTpEntry, String failedMessage) {
        queryBuilder.append(" UPDATE tran_TP_Header SET UploadMessage = ?");
        queryBuilder.append(", TP_Id = ");
        queryBuilder.append(updateTpEntry.getTP_Id());
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(updateTpEntry.getTP_Entry_Id());
        try {
            DBConnectionOpen();
            database.execSQL(queryBuilder.toString(), new Object[]{failedMessage});
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Same update as UpdateTPUploadDetails, but it also sets Status to 3. The single-mode callback
     * uses it for statuses 2 and 4.
     */
    public void UpdateTPUploadDetailsAndChangeTheDraftStatus(TPHeader updateTpEntry, String failedMessage) {
        queryBuilder.append(" UPDATE tran_TP_Header SET UploadMessage = ?");
        queryBuilder.append(", TP_Id = ");
        queryBuilder.append(updateTpEntry.getTP_Id());
        queryBuilder.append(", Status = 3 ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(updateTpEntry.getTP_Entry_Id());
        try {
            DBConnectionOpen();
            database.execSQL(queryBuilder.toString(), new Object[]{failedMessage});
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Sets Status on the header row with the given TP_Entry_Id. It builds its SQL directly and
     * leaves the shared buffer untouched.
     */
    public void updateTPStatus(int tpId, int status) {
        try {
            DBConnectionOpen();
            database.execSQL("Update tran_TP_Header set Status=" + status + " Where TP_Entry_Id =" + tpId);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Must be called before UploadTPDetails, because every response path calls the listener.
     */
    public void setUpdateUploadCB(UpdateUploadCB updateUploadCB) {
        this.updateUploadCB = updateUploadCB;
    }

    /**
     * Returns the stored UploadMessage with its TP_Entry_Id for each matching header row. The list
     * is empty when no row has that ID.
     */
    public List<TPHeader> getTPFailedReason(int itpId) {
        queryBuilder.setLength(0);
        queryBuilder.append(" SELECT TP_Entry_Id, UploadMessage ");
        queryBuilder.append(" FROM tran_TP_Header ");
        queryBuilder.append(" WHERE TP_Entry_Id = ");
        queryBuilder.append(itpId);
        try {
            DBConnectionOpen();
            Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
            List<TPHeader> lstTpFailureStaging = getTPHeaderFailedReasonFromCursor(cursor);
            cursor.close();
            return lstTpFailureStaging;
        } finally {
            DBConnectionClose();
            queryBuilder.setLength(0);
        }
    }

    /**
     * Fills only the entry ID and the upload message of each TPHeader, using the same
     * indexes-then-do-while pattern as the other readers.
     */
    private List<TPHeader> getTPHeaderFailedReasonFromCursor(Cursor cursor) {
        List<TPHeader> lstTpHeaderFailure = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int itpEntryId = cursor.getColumnIndex("TP_Entry_Id");
            int iFailureReason = cursor.getColumnIndex("UploadMessage");
            do {
                TPHeader tpFailureReason = new TPHeader();
                tpFailureReason.setTP_Entry_Id(cursor.getInt(itpEntryId));
                tpFailureReason.setUploadMessage(cursor.getString(iFailureReason));
                lstTpHeaderFailure.add(tpFailureReason);
            } while (cursor.moveToNext());
        }
        return lstTpHeaderFailure;
    }

    /**
     * Sends the company, user and region codes from preferences with the month and year to the
     * lock-check endpoint.
     */
    public void CheckUnavailabilitylock(int month, int year) {
        try {
            TourPlannerService tourPlanner = RetrofitAPIBuilder.getInstance()
                    .create(TourPlannerService.class);
            TPLockParameter tpLockParameter = new TPLockParameter();
            tpLockParameter.setCompanyCode(PreferenceUtils.getCompanyCode(mContext));
            tpLockParameter.setUserCode(PreferenceUtils.getUserCode(mContext));
            tpLockParameter.setRegionCode(PreferenceUtils.getRegionCode(mContext));
            tpLockParameter.setTPMonth(month);
            tpLockParameter.setTPYear(year);
            tourPlanner.CheckUnavailabilitylock(tpLockParameter).enqueue(new Callback<APIResponse<TPHeader>>() {
                @Override
                public void onResponse(Call<APIResponse<TPHeader>> call, Response<APIResponse<TPHeader>> response) {
                    // Reads the response body inside the callback; nothing else is done with it
                    // here.
                    if (response != null) {
                        APIResponse<TPHeader> res = response.body();
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<TPHeader>> call, Throwable t) {
                    // A transport failure shows a short toast with the lock-check error string.
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.error_occured_while_checking_tp_lock), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            // An exception thrown while building or queuing the request is logged, not rethrown.
            LOG_TRACER.e(ex);
        }
    }
}
