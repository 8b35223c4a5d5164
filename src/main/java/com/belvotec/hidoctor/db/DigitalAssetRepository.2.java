package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.model.DPMDoctorDetailsModel;
import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.eDetailing.DigitalAssetShare;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DAParameters;
import com.belvotec.hidoctor.models.DCRDoctorVisit;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes the digital asset, doctor-product mapping and delete-audit tables, and calls
 * the digital asset web service. Results of the service calls arrive through the listener fields,
 * which must be set before the matching call.
 */
public class DigitalAssetRepository extends DatabaseHandler {
    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);
    /**
     * Every service method below stores its call in this field and replaces the previous one, so
     * cancelAssetService only reaches the request started most recently.
     */
    Call callAssetHeaderList;

    Context mContext;
    SQLiteDatabase mSQLiteDatabase;
    InsertUpdateDeleteDayWiseAssetsCB insertUpdateDeleteDayWiseAssetsCB;
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;
    private GetDigitalAssetShareAPIListenerCB getDigitalAssetShareAPIListenerCB;

    public void deleteAllEDDoctorDeleteDetails() {
        try {
            DBConnectionOpen();
            String whereClause = null;
            String whereArgs[] = null;
            // A null where clause deletes every row in the audit table. Errors are ignored without
            // any report.
            mSQLiteDatabase.delete("tran_DCR_EDetailed_Doctor_Delete_Audit", whereClause, whereArgs);
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Records one doctor in the delete audit table. A failed insert is only printed and is not
     * reported to the caller.
     */
    public void insertEDDeleteDoctor(DCRDoctorVisit doctor) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.clear();
            values.put("Doctor_Code", doctor.getDoctor_Code());
            values.put("DCR_Actual_Date", doctor.getDCR_Actual_Date());
            values.put("Doctor_Name", doctor.getDoctor_Name());
            values.put("Doctor_Region_Code", doctor.getDoctor_Region_Code());
            mSQLiteDatabase.insert("tran_DCR_EDetailed_Doctor_Delete_Audit", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns every audit row without a filter. Any exception gives an empty list.
     */
    public List<DCRDoctorVisit> getEDDeleteDoctor() {
        List<DCRDoctorVisit> lstEDDDoctors = new ArrayList<DCRDoctorVisit>();
        try {
            String selectQuery = null;
            DBConnectionOpen();
            selectQuery = "Select * from tran_DCR_EDetailed_Doctor_Delete_Audit";
            Log.d("Customer Personal Query", selectQuery);
            Cursor cursor = mSQLiteDatabase.rawQuery(selectQuery, null);
            lstEDDDoctors = getDeleteDoctorCursor(cursor);
            cursor.close();
        } catch (Exception e) {
        }
        return lstEDDDoctors;
    }

    private List<DCRDoctorVisit> getDeleteDoctorCursor(Cursor cursor) {
        List<DCRDoctorVisit> lstEdDoctor = new ArrayList<DCRDoctorVisit>();
        String userCode = PreferenceUtils.getUserCode(mContext);
        // The count check is needed because the do-while reads the first row before it ever tests
        // moveToNext.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnDoctorName = cursor.getColumnIndex("Doctor_Name");
            int columnActualDate = cursor.getColumnIndex("DCR_Actual_Date");
            int columnDoctorCode = cursor.getColumnIndex("Doctor_Code");
            int columnDoctorRegionCode = cursor.getColumnIndex("Doctor_Region_Code");
            do {
                DCRDoctorVisit doctors = new DCRDoctorVisit();
                doctors.setDoctor_Code(cursor.getString(columnDoctorCode));
                doctors.setDoctor_Region_Code(cursor.getString(columnDoctorRegionCode));
                doctors.setDCR_Actual_Date(cursor.getString(columnActualDate));
                doctors.setDoctor_Name(cursor.getString(columnDoctorName));
                // User code and delete source are not columns of the audit table. Every returned
                // row gets the current user's code and the fixed source "ANDROID".
                doctors.setUser_Code(userCode);
                doctors.setDelete_Source("ANDROID");
                lstEdDoctor.add(doctors);
            } while (cursor.moveToNext());
        }
        return lstEdDoctor;
    }



    public void insertCustomerProductMappingDetailSync(List<ProductsListModel> lstDoctorProductDetails) {
        int nResultCount;
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            nResultCount = 0;
            for (ProductsListModel dcrDoctorProduct : lstDoctorProductDetails) {
                values.clear();

                values.put("Product_Code", dcrDoctorProduct.getProduct_Code());
                values.put("Customer_Code", dcrDoctorProduct.getDoctor_Code());
                values.put("Customer_Region_Code", dcrDoctorProduct.getDoctor_Region_Code());
                values.put("Product_Name", dcrDoctorProduct.getProduct_Name());
                values.put("Brand_Name", dcrDoctorProduct.getBrand_Name());
                // A priority of 0 is stored as 9999, so the ascending Priority_Order sort in
                // getDoctorProductMappingDetails lists unranked products after the ranked ones.
                // The caller's model object is changed as well as the stored row.
                if (dcrDoctorProduct.getPriority_Order() == 0) {
                    dcrDoctorProduct.setPriority_Order(9999);
                    values.put("Priority_Order", dcrDoctorProduct.getPriority_Order());
                } else {
                    values.put("Priority_Order", dcrDoctorProduct.getPriority_Order());
                }

                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, values);
                // This counts every row handed to insert. SQLiteDatabase.insert returns -1 instead
                // of throwing on a constraint error, so a rejected row is still counted.
                nResultCount = nResultCount + 1;
            }
            // An empty list still reports success with a count of 0. If an exception occurs, rows
            // inserted before it stay in the table, and the failure callback gets only the
            // exception message.
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsSuccessCB(nResultCount);
        } catch (Exception e) {
            e.printStackTrace();
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    public void insertCustomerProductMappingDetailSyncNew(List<DPMDoctorDetailsModel.lstDPMDoctorandProducts> lstDoctorProductDetails) {
        int nResultCount;
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            nResultCount = 0;
            for (DPMDoctorDetailsModel.lstDPMDoctorandProducts latlDoctorProductmodel : lstDoctorProductDetails) {
                values.clear();

                values.put("Product_Code", latlDoctorProductmodel.getProduct_Code());
                values.put("Customer_Code", latlDoctorProductmodel.getCustomer_Code());
                values.put("Customer_Region_Code", latlDoctorProductmodel.getCustomer_Region_Code());
                values.put("Product_Name", latlDoctorProductmodel.getProduct_Name());
                values.put("Brand_Name", latlDoctorProductmodel.getBrand_Name());
                // The support and potential quantities are stored in the prescription columns of
                // the mapping table.
                values.put("No_Of_Prescriptions", latlDoctorProductmodel.getSupport_Quantity());
                values.put("Potential_Prescriptions", latlDoctorProductmodel.getPotential_Quantity());
                // The same rule applies as in the older insert: 0 becomes 9999 in both the row and
                // the passed model.
                if (latlDoctorProductmodel.getProduct_Priority_No() == 0) {
                    latlDoctorProductmodel.setProduct_Priority_No(9999);
                    values.put("Priority_Order", latlDoctorProductmodel.getProduct_Priority_No());
                } else {
                    values.put("Priority_Order", latlDoctorProductmodel.getProduct_Priority_No());
                }
                mSQLiteDatabase.insert("mst_Doctor_Product_Mapping", null, values);
                nResultCount = nResultCount + 1;
            }
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsSuccessCB(nResultCount);
        } catch (Exception e) {
            e.printStackTrace();
            insertUpdateDeleteDayWiseAssetsCB.getInsertUpdateDeleteDayWiseAssetsFailureCB(e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Deletes every mapping row for one customer region. Rows of other regions remain.
     */
    public void deleteDoctorMappingProducts(String regionCode) {
        String selectQuery = "";
        selectQuery = "Delete from  mst_Doctor_Product_Mapping where Customer_Region_Code=?";

        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL(selectQuery, new Object[]{regionCode});

        } catch (Exception ex) {
            Log.d("Get Customer Error", ex.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Besides the two customer keys, a row must match the logged-in user's region code from
     * preferences and the given Ref_Type. Any exception gives an empty list instead of an error.
     */
    public List<ProductsListModel> getDoctorProductMappingDetails(String customerCode, String customerregionCode , String customerType) {
        List<ProductsListModel> dcrDoctorProductList = new ArrayList<ProductsListModel>();

        String selectQuery = "SELECT * FROM mst_Doctor_Product_Mapping MCP" +
                " WHERE  Customer_Code= ?" +
                " AND Customer_Region_Code = ?" +
                "  And  Mapped_Region_Code =? "+
                " And Ref_Type=?"+
                " Order BY  MCP.Priority_Order ASC";
        String[] selectionArgs = new String[]{
                String.valueOf(customerCode),
                String.valueOf(customerregionCode),
                String.valueOf(PreferenceUtils.getRegionCode(mContext)),
                String.valueOf(customerType)};
        try {
            DBConnectionOpen();
            Cursor cursor = null;
            Log.d("Customer Personal Query", selectQuery);
            cursor = mSQLiteDatabase.rawQuery(selectQuery, selectionArgs);
            dcrDoctorProductList = getDoctorProductDetailsCursor(cursor);
            cursor.close();
        } catch (Exception e) {
        }
        return dcrDoctorProductList;
    }

    private List<ProductsListModel> getDoctorProductDetailsCursor(Cursor cursor) {
        List<ProductsListModel> dcrDoctorProductList = new ArrayList<ProductsListModel>();
        // This uses the same count guard as the delete-audit reader, because the do-while reads
        // the first row unconditionally.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int columnSno = cursor.getColumnIndex("_id");
            int dimColumnDoctor_Code = cursor.getColumnIndex("Customer_Code");
            int dimColumnDoctor_Region_Code = cursor.getColumnIndex("Customer_Region_Code");
            int dimColumnPriority_Order = cursor.getColumnIndex("Priority_Order");
            int columnProduct_Name = cursor.getColumnIndex("Product_Name");
            int columnProduct_Code = cursor.getColumnIndex("Product_Code");
            int dimColumnBrand_Name = cursor.getColumnIndex("Brand_Name");
            int columnPriority_Order = cursor.getColumnIndex("Priority_Order");
            int columnSupport_Quantity = cursor.getColumnIndex("Support_Quantity");
            int columnPotential_Quantity = cursor.getColumnIndex("Potential_Quantity");
            int dimColumnppt_id = cursor.getColumnIndex("Product_Short_Name");
            do {
                ProductsListModel dcrDoctorProduct = new ProductsListModel();
                dcrDoctorProduct.setId(cursor.getInt(columnSno));
                dcrDoctorProduct.setDoctor_Code(cursor.getString(dimColumnDoctor_Code));
                dcrDoctorProduct.setDoctor_Region_Code(cursor.getString(dimColumnDoctor_Region_Code));
                dcrDoctorProduct.setPriority_Order(cursor.getInt(dimColumnPriority_Order));
                dcrDoctorProduct.setBrand_Name(cursor.getString(dimColumnBrand_Name));
                dcrDoctorProduct.setPriority_Order(cursor.getInt(columnPriority_Order));
                dcrDoctorProduct.setProduct_Code(cursor.getString(columnProduct_Code));
                dcrDoctorProduct.setProduct_Name(cursor.getString(columnProduct_Name));
                dcrDoctorProduct.setPotential_Quantity(cursor.getString(columnSupport_Quantity));
                dcrDoctorProduct.setSupport_Quantity(cursor.getString(columnPotential_Quantity));
                dcrDoctorProduct.setProduct_Short_Name(cursor.getString(dimColumnppt_id));

                dcrDoctorProductList.add(dcrDoctorProduct);
            } while (cursor.moveToNext());
        }
        return dcrDoctorProductList;
    }

    public void DAHeaderBulkInsert(List<DigitalAssets> lstDA) {
        try {
            DBConnectionOpen();
            // The header table is replaced as a whole. All rows are deleted before the new list is
            // inserted, and no transaction is used, so an exception part way leaves only the rows
            // inserted so far. An empty list leaves the table empty.
            mSQLiteDatabase.delete("mst_Asset_Header", null, null);
            ContentValues cv = new ContentValues();
            for (DigitalAssets da : lstDA) {
                cv.clear();
                cv.put("DA_Code", da.getDA_Code());
                cv.put("DA_Description", da.getDA_Description());
                cv.put("DA_Name", da.getDA_Name());
                cv.put("DA_Size_in_MB", da.getDA_Size_In_MB());
                cv.put("Is_Downloadable", da.getIs_Downloadable());
                cv.put("Is_Viewable", da.getIs_Viewable());
                cv.put("Is_Shareable", da.getIs_Shareable());
                cv.put("Thumbnail_URL", da.getDA_Thumbnail_URL());
                cv.put("Is_Downloaded", da.getIs_Downloaded());
                cv.put("DA_FileName", da.getDA_FileName());
                cv.put("Effective_From", da.getFromDate());
                cv.put("EFFECTIVE_TO", da.getToDate());
                cv.put("Doc_Type", da.getDA_Type());
                cv.put("Number_Of_Parts", da.getNumber_Of_Parts());
                cv.put("DA_Online_URL", da.getDA_Online_URL());
                cv.put("DA_Offline_URL", da.getDA_Offline_URL());
                cv.put("Total_Duration_in_Seconds", da.getTotal_Duration_in_Seconds());
                cv.put("Html_Start_Page", da.getHtml_Start_Page());
                cv.put("Story_Id", da.getStory_Id());
                cv.put("Entity_Type",da.getAsset_For());

                long nRow = mSQLiteDatabase.insert("mst_Asset_Header", null, cv);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
            // This runs after the connection is closed and even when the insert failed, so it
            // works on whatever header rows were actually stored.
            deleteUnusedDownloadedAssets();
        }
    }

    public void DAProductMappingBulkInsert(List<DigitalAssets> lstDA) {
        try {
            DBConnectionOpen();
            // This table is replaced as a whole, like the header table. Its rows come from each
            // asset's nested mapping list.
            mSQLiteDatabase.delete("mst_Asset_Product_Mapping", null, null);
            ContentValues cv = new ContentValues();
            for (DigitalAssets da : lstDA) {
                // An asset with a null or empty mapping list adds no rows.
                if (da.getLstAssetProductMapping() != null && da.getLstAssetProductMapping().size() > 0) {
                    for (DigitalAssets dapm : da.getLstAssetProductMapping()) {
                        cv.clear();
                        // The code and name come from the parent asset. Brand, product and status
                        // come from the nested mapping entry.
                        cv.put("DA_Code", da.getDA_Code());
                        cv.put("DA_Name", da.getDA_Name());
                        cv.put("Brand_Code", dapm.getBrand_Code());
                        cv.put("Brand_Name", dapm.getBrand_Name());
                        cv.put("Product_Name ", dapm.getProduct_Name());
                        cv.put("Product_Code", dapm.getProduct_Code());
                        cv.put("Active_Status", dapm.getActive_Status());

                        long nRow = mSQLiteDatabase.insert("mst_Asset_Product_Mapping", null, cv);
                    }
                }
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();

        }
    }

    public void DATagDetailsBulkInsert(List<DigitalAssets> lstDA) {
        try {
            DBConnectionOpen();
            // This table is replaced as a whole. Each asset adds exactly one tag row, and the tag
            // name is stored as Tag_Type.
            mSQLiteDatabase.delete("mst_Asset_Tag_Details", null, null);
            ContentValues cv = new ContentValues();
            for (DigitalAssets da : lstDA) {
                cv.clear();
                cv.put("DA_Code", da.getDA_Code());
                cv.put("Tag_Code", da.getDA_Tag_Code());
                cv.put("Tag_Type", da.getDA_Tag_Name());
                cv.put("Tag_Value", da.getDA_Tag_Value());

                long nRow = mSQLiteDatabase.insert("mst_Asset_Tag_Details", null, cv);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Fetches the asset header list and reports it through the digital-asset listener. The result
     * is not written to the database here.
     */
    public void getDigitalAssetHeaderService(String companyCode, String userCode, String regionCode, String userTypeCode, int companyId, int utcOffset) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            DAParameters daParam = new DAParameters();
            daParam.setCompanyCode(companyCode);
            daParam.setUserCode(userCode);
            daParam.setRegionCode(regionCode);
            daParam.setUserTypeCode(userTypeCode);
            daParam.setCompanyId(companyId);
            daParam.setUtcOffset(utcOffset);


            callAssetHeaderList = assetService.getAssetHeaderListV1(daParam);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        // Only status 1 counts as success. Any other status is reported with its
                        // number and the server message.
                        if (daResponse.getStatus() == 1) {
                            List<DigitalAssets> result = daResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(result);
                        } else {
                            String msg = "status - " + daResponse.getStatus() + ", Message : " + daResponse.getMessage();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                }
            });
        } else {
            // Without a network the failure callback runs synchronously, before this method
            // returns, and no call is stored for cancelling.
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }
    }

    /**
     * A successful result goes to the share listener, but a transport failure or no network goes
     * to the digital-asset listener, so both listeners must be set before this is called.
     */
    public void getAssetShareDetailsFromService(String CompanyCode, String userCode, String regionCode, String userTypeCode, String assetCode, String languageCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            // The service takes the region code before the user code, the reverse of this method's
            // parameter order. Keep those positions when editing.
            callAssetHeaderList = assetService.getAssetShareDetails(CompanyCode, regionCode, userCode, userTypeCode, assetCode, languageCode);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        if (daResponse.getStatus() == 1) {
                            List<DigitalAssets> result = daResponse.getResult();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetLinkSuccessCB(result);
                        } else {
                            String msg = "status - " + daResponse.getStatus() + ", Message : " + daResponse.getMessage();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }
    }

    public void SendAssetDetailsToWhatsApp(DigitalAssetShare digitalAssetShareWhatsApp) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.SendAssetDetailsToWhatsApp(digitalAssetShareWhatsApp);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        // A status of 1 and any other status both go to the share failure callback
                        // with the server message, so the listener cannot tell them apart by which
                        // method is called.
                        if (daResponse.getStatus() == 1) {
                            daResponse.getResult();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(daResponse.getMessage());
                        } else {
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(daResponse.getMessage());
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB("No Network");
        }
    }

    public void SendAssetDetailsToMail(DigitalAssetShare sharetoMail) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.SendAssetDetailsToMail(sharetoMail);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {

                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        // As with the WhatsApp send, every server answer goes through the failure
                        // callback with the server message, whether or not it succeeded.
                        if (daResponse.getStatus() == 1) {
                            daResponse.getResult();
                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(daResponse.getMessage());

                        } else {

                            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(daResponse.getMessage());
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetShareAPIListenerCB.getDigitalAssetShareFailureCB("No Network");
        }
    }

    /**
     * This reports through the same digital-asset listener as the header request, so the listener
     * cannot tell which of the two finished when both are in flight.
     */
    public void getDigitalAssetProductMappingService(String daCode, String regionCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService assetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);

            callAssetHeaderList = assetService.getDigitalAssetMappingProducts(daCode, regionCode);

            callAssetHeaderList.enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> daResponse = response.body();
                    if (daResponse != null) {
                        if (daResponse.getStatus() == 1) {
                            List<DigitalAssets> result = daResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(result);
                        } else {
                            String msg = "status - " + daResponse.getStatus() + ", Message : " + daResponse.getMessage();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                        }
                    } else {
                        String msg = "response null - " + "No Records";
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    String msg = "onFailure :" + t.getMessage();
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(msg);
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No Network");
        }
    }

    /**
     * Only the call stored last is cancelled. A request started earlier and then replaced in the
     * field keeps running and still reaches its listener.
     */
    public void cancelAssetService() {
        if (callAssetHeaderList != null)
            callAssetHeaderList.cancel();
    }
}
