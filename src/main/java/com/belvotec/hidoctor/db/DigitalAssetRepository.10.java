package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.belvotec.hidoctor.API.model.AssetDownloadLog;
import com.belvotec.hidoctor.API.service.UserService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.eDetailing.DigitalAssetShare;
import com.belvotec.hidoctor.models.DayWiseAssetsDetailedModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.models.Story;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Local storage queries for digital assets, day-wise detailed products and
// asset download logs, together with their result listeners.
public class DigitalAssetRepository extends DatabaseHandler {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);
    private GetCustomerProductMappingDetails getCustomerProductMappingDetails;
    private SendAssetDownloadLog sendAssetDownloadLog;
    GetAD mGetAD;
    GetDWAD mGetDWAD;
    InsertUpdateDeleteDayWiseAssetsCB insertUpdateDeleteDayWiseAssetsCB;

    DatabaseHandler mDatabaseHandler;
    SQLiteDatabase mSQLiteDatabase;

    /**
     * This uses mSQLiteDatabase without opening it, so the caller must hold an open connection.
     * With several rows the last name wins; with none, the story is left unchanged.
     */
    private void getSpecialityName(Story story) {
        String ss = "SELECT Speciality_Name FROM mst_Speciality WHERE Speciality_Code=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(ss, new String[]{String.valueOf(story.getSpeciality_Code())});
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                story.setSpeciality_Name(cursor.getString(cursor
                        .getColumnIndex("Speciality_Name")));

            } while (cursor.moveToNext());

        }
    }


    /**
     * Sets Display_Order on the row whose _id matches. Exceptions are logged and not rethrown.
     */
    public void updateDAShowListOrder(DigitalAssets digitalAssets) {

        try {
            DBConnectionOpen();
            StringBuilder query = new StringBuilder();
            query.append("Update mst_DA_ShowList_Order set Display_Order = ? where _id = ?");
            mSQLiteDatabase.execSQL(query.toString(), new Object[]{String.valueOf(digitalAssets.getShowOrder()),
                    String.valueOf(digitalAssets.getId())});

        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns the number of show-list rows for the story, not a boolean. The result is 0 when none
     * exist or when the query throws.
     */
    public int checkStoryExits(long StoryID) {
        int cursor = 0;

        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();
            query.append("SELECT * FROM mst_DA_ShowList_Order WHERE Story_Id=?");
            Cursor c = mSQLiteDatabase.rawQuery(query.toString(), new String[]{String.valueOf(StoryID)});
            cursor = c.getCount();
        } catch (Exception e) {
        } finally {
            DBConnectionClose();
        }
        return cursor;
    }

    /**
     * This needs an open connection from the caller. The product list is set only when at least
     * one mapping row exists; otherwise any earlier list is left as it was.
     */
    private void productNameDetails(DigitalAssets digitalAssets) {
        String ss = "select Product_Code from tran_ED_Asset_Product_Mapping where DA_Code=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(ss, new String[]{String.valueOf(digitalAssets.getDA_Code())});
        ArrayList<ProductsListModel> personsList = new ArrayList<ProductsListModel>();

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                ProductsListModel products = new ProductsListModel();

                products.setProduct_Code(cursor.getString(cursor.getColumnIndex("Product_Code")));

                personsList.add(products);

            } while (cursor.moveToNext());

            if (personsList.size() > 0) {
                for (ProductsListModel p : personsList) {

                    getProdcutNamelistData(p);
                }
            }
            digitalAssets.setProductList(personsList);

        }

    }

    /**
     * The last matching row sets the name. If no master row exists, the product keeps a null name.
     */
    private void getProdcutNamelistData(ProductsListModel p) {

        String ss = "select Product_Name from mst_Detail_Products where Product_Code=?";
        Cursor cursor = mSQLiteDatabase.rawQuery(ss, new String[]{String.valueOf(p.getProduct_Code())});

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                p.setProduct_Name(cursor.getString(cursor
                        .getColumnIndex("Product_Name")));

            } while (cursor.moveToNext());

        }

    }

    public void getEDetailedProducts(String date, String customerCode ,String region) {

        try {
            DBConnectionOpen();
            // DATE() on both sides compares calendar days only, so stored timestamps with a time
            // part still match a date argument. The inner joins drop assets with no product
            // mapping or no product master row. GROUP BY removes repeated detailings of the same
            // asset and product.
            String strQuery = "select APM.Product_Code,APM.DA_Code,MDP.Product_Name FROM tran_Asset_Analytics_Details AAD INNER JOIN tran_ED_Asset_Product_Mapping APM ON AAD.DA_Code = APM.DA_Code INNER JOIN mst_Detail_Products MDP ON APM.Product_Code = MDP.Product_Code where DATE(AAD.Detailed_DateTime) = DATE(?) AND AAD.Customer_Code =? AND AAD.Customer_Region_Code =? GROUP BY APM.Product_Code,APM.DA_Code,MDP.Product_Name";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date),
                    String.valueOf(customerCode), String.valueOf(region)});
            List<DigitalAssets> eDetailedProductsList = getEdetailedProductsCursor(cursor);
            cursor.close();
            // The result goes only through mGetAD, which must be assigned before the call.
            // Throwable is caught, so an exception thrown by the success callback also reaches
            // getADFailure.
            mGetAD.getADSuccess(eDetailedProductsList);
        } catch (Throwable e) {
            mGetAD.getADFailure(e.getMessage());
        }

        finally {
            DBConnectionClose();
        }

    }

    public List<DigitalAssets> getEdetailedProductsCursor(Cursor cursor) {
        List<DigitalAssets> digitalAssetsList = new ArrayList<DigitalAssets>();
        // A null or empty cursor yields an empty list, never null. The cursor is not closed here.
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", cursor.getCount() + "");
            cursor.moveToFirst();

            // Column indexes are looked up once, outside the loop, and the caller's query must
            // select these names.
            int Product_Code = cursor.getColumnIndex("Product_Code");
            int Product_Name = cursor.getColumnIndex("Product_Name");
            int DA_Code = cursor.getColumnIndex("DA_Code");

            do {
                DigitalAssets digitalAssets = new DigitalAssets();

                digitalAssets.setProduct_Code(cursor.getString(Product_Code));
                digitalAssets.setDA_Code(cursor.getInt(DA_Code));
                digitalAssets.setProduct_Name(cursor.getString(Product_Name));
                digitalAssetsList.add(digitalAssets);


            } while (cursor.moveToNext());

        }

        return digitalAssetsList;

    }

    public List<DayWiseAssetsDetailedModel> getDayWiseEDetailedProducts(String date, String customerCode, String region) {
        List<DayWiseAssetsDetailedModel> eDetailedProductsList = new ArrayList<>() ;
        try {
            DBConnectionOpen();
            // GROUP BY Product_Code gives one row per product. SQLite fills the other columns from
            // one row of each group, so DA_Code is that of a single detailing. Only rows with
            // Active_Status 1 are returned.
            String strQuery = "select Customer_Code, Customer_Region_Code, Product_Code, Product_Name, DA_Code, DCR_Actual_Date, Active_Status FROM tran_Day_Wise_Assets_Detailed where DATE(DCR_Actual_Date) = DATE(?" +
                    ")  AND Active_Status = 1 AND Customer_Code =? AND Customer_Region_Code =?" +
                    " GROUP BY Product_Code";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date),
                    String.valueOf(customerCode), String.valueOf(region)});
            eDetailedProductsList = getDayWiseAssetsDetailed(cursor);
            cursor.close();
        } catch (Throwable e) {

        } finally {
            DBConnectionClose();
        }

        // Returns an empty list if the query throws, since the exception is swallowed.
        return eDetailedProductsList;

    }

    public List<DayWiseAssetsDetailedModel> getDayWiseAssetsDetailed(Cursor cursor) {
        List<DayWiseAssetsDetailedModel> daywiseDigitalAssetsList = new ArrayList<DayWiseAssetsDetailedModel>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", cursor.getCount() + "");
            cursor.moveToFirst();

            // Every column read below must be in the caller's SELECT; getDayWiseEDetailedProducts
            // selects all seven.
            int Product_Code = cursor.getColumnIndex("Product_Code");
            int Product_Name = cursor.getColumnIndex("Product_Name");
            int DA_Code = cursor.getColumnIndex("DA_Code");
            int DCR_Actual_Date = cursor.getColumnIndex("DCR_Actual_Date");
            int Customer_Code = cursor.getColumnIndex("Customer_Code");
            int Customer_Region_Code = cursor.getColumnIndex("Customer_Region_Code");
            int Active_Status = cursor.getColumnIndex("Active_Status");


            do {
                DayWiseAssetsDetailedModel digitalAssets = new DayWiseAssetsDetailedModel();

                digitalAssets.setProduct_Code(cursor.getString(Product_Code));
                digitalAssets.setDA_Code(cursor.getInt(DA_Code));
                digitalAssets.setProduct_Name(cursor.getString(Product_Name));
                digitalAssets.setDCR_Actual_Date(cursor.getString(DCR_Actual_Date));
                digitalAssets.setCustomer_Code(cursor.getString(Customer_Code));
                digitalAssets.setCustomer_Region_Code(cursor.getString(Customer_Region_Code));
                digitalAssets.setActive_Status(cursor.getInt(Active_Status));

                daywiseDigitalAssetsList.add(digitalAssets);


            } while (cursor.moveToNext());

        }

        return daywiseDigitalAssetsList;

    }

    public void insertDayWiseAssetsDetailedProducts(List<DayWiseAssetsDetailedModel> list) {
        try {
            DBConnectionOpen();
            if (list != null && list.size() > 0) {


                for (DayWiseAssetsDetailedModel assetsObj : list) {
                    // Existing rows for the same product, customer and exact DCR_Actual_Date
                    // string are removed first, so the insert below replaces them instead of
                    // adding duplicates. Region is not part of this match.
                    mSQLiteDatabase.execSQL("Delete from  tran_Day_Wise_Assets_Detailed Where Product_Code =?" +
                            " AND Customer_Code = ?" + " AND DCR_Actual_Date = ?",
                            new Object[]{assetsObj.getProduct_Code(), assetsObj.getCustomer_Code(), assetsObj.getDCR_Actual_Date()});
                }

            }
            ContentValues values = new ContentValues();
            // Deletes and inserts run as separate statements. An exception stops the loop and is
            // only printed, so rows already deleted or inserted stay that way.
            for (DayWiseAssetsDetailedModel assetObj : list) {
                // One ContentValues instance is reused, so it is cleared to keep no column from
                // the previous item.
                values.clear();
                values.put("DA_Code", assetObj.getDA_Code());
                values.put("DCR_Actual_Date", assetObj.getDCR_Actual_Date());
                values.put("Customer_Code", assetObj.getCustomer_Code());
                values.put("Customer_Region_Code", assetObj.getCustomer_Region_Code());
                values.put("Product_Code", assetObj.getProduct_Code());
                values.put("Product_Name", assetObj.getProduct_Name());
                values.put("Active_Status", assetObj.getActive_Status());

                mSQLiteDatabase.insert("tran_Day_Wise_Assets_Detailed", null, values);
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DBConnectionClose();
        }

    }

    /**
     * Only stores the listener; no method in this class calls it.
     */
    public void SetInsertUpdateDeleteCB(InsertUpdateDeleteDayWiseAssetsCB insertUpdateDeleteDayWiseAssetsCB) {

        this.insertUpdateDeleteDayWiseAssetsCB = insertUpdateDeleteDayWiseAssetsCB;
    }
    public void getDaywiseAssetsDetailedProducts(String date, String customerCode, String customerRegionCode, int activeStatus)
    {
        try {
            DBConnectionOpen();
            // activeStatus is written into the SQL text; the date, customer and region are bound.
            String strQuery = "select Product_Code, Product_Name FROM tran_Day_Wise_Assets_Detailed where DATE(DCR_Actual_Date) = DATE(?) AND Customer_Code =? AND Customer_Region_Code =? AND Active_Status = " + activeStatus + "  GROUP BY Product_Code, Product_Name";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date),
                    String.valueOf(customerCode), String.valueOf(customerRegionCode)});
            List<DayWiseAssetsDetailedModel> list = getDayWiseEdetailedProductsCursor(cursor);
            cursor.close();
            // The result goes only through mGetDWAD, which must be assigned before the call. An
            // exception in getDWADSuccess also reaches getDWADFailure.
            mGetDWAD.getDWADSuccess(list);
        } catch (Throwable e) {
            mGetDWAD.getDWADFailure(e.getMessage());
        }  finally {
            DBConnectionClose();
        }
    }
    public List<DayWiseAssetsDetailedModel> getDayWiseEdetailedProductsCursor(Cursor cursor) {
        List<DayWiseAssetsDetailedModel> digitalAssetsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            Log.d("CountCursor", cursor.getCount() + "");
            cursor.moveToFirst();
            // Only code and name are read, matching the two-column query in
            // getDaywiseAssetsDetailedProducts.
            int Product_Code = cursor.getColumnIndex("Product_Code");
            int Product_Name = cursor.getColumnIndex("Product_Name");
            do {
                DayWiseAssetsDetailedModel digitalAssets = new DayWiseAssetsDetailedModel();
                digitalAssets.setProduct_Code(cursor.getString(Product_Code));
                digitalAssets.setProduct_Name(cursor.getString(Product_Name));
                digitalAssetsList.add(digitalAssets);
            } while (cursor.moveToNext());
        }
        return digitalAssetsList;
    }
    public void updateDayWiseDetailedProductStatus(String date, String customerCode, String customerRegionCode, String productCode, int activeStatus) {
        try {
            DBConnectionOpen();

            StringBuilder query = new StringBuilder();
            query.append("UPDATE tran_Day_Wise_Assets_Detailed SET Active_Status");
            // activeStatus is written into the SQL as a quoted literal; the date, customer, region
            // and product are bound as parameters.
            query.append(" ='" + activeStatus + "' ");
            query.append("WHERE ");
            query.append("DATE(DCR_Actual_Date) = DATE(?) AND ");
            query.append("Customer_Code = ? ");
            query.append("AND Customer_Region_Code = ? ");
            query.append("AND Product_Code = ?");
            mSQLiteDatabase.execSQL(query.toString(), new Object[]{date, customerCode, customerRegionCode, productCode});

        } catch (Exception e) {
            Log.d("parm updateDAQuery", e.getMessage());
        } finally {
            DBConnectionClose();
        }

    }
    public void deleteDayWiseProductMapping(List<DayWiseAssetsDetailedModel> digitalAssetsList) {
        try {
            DBConnectionOpen();
            for (DayWiseAssetsDetailedModel assetsObj : digitalAssetsList) {

                // Rows are kept and only flagged inactive. The Active_Status = 1 filter in
                // getDayWiseEDetailedProducts then hides them. The date must equal the stored
                // string exactly, unlike the DATE() match in updateDayWiseDetailedProductStatus.
                mSQLiteDatabase.execSQL("Update  tran_Day_Wise_Assets_Detailed  set Active_Status = 0" +
                        " Where Product_Code =?" + " AND Customer_Code = ?"
                        + " AND DCR_Actual_Date = ?",
                        new Object[]{assetsObj.getProduct_Code(), assetsObj.getCustomer_Code(), assetsObj.getDCR_Actual_Date()});

            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    public List<DigitalAssets> loadBulkDAList(List<String> biddingDAList) {
        ArrayList<DigitalAssets> digitalAssetsList = new ArrayList<>();
        try {
            DBConnectionOpen();
            // The LEFT JOIN keeps headers that have no tran_downloaded_Assets row; their
            // DA_Offline_URL is then null. The list is bound in its own order to the placeholders.
            String strQuery = "SELECT header.DA_Code, header.DA_Name, header.Doc_Type," +
                    "header.Is_Downloadable, header.Is_Viewable,header.Is_Shareable, header.Thumbnail_URL," +
                    " header.Doc_Type, header.DA_Size_in_MB, header.Is_Downloaded, header.DA_FileName, header.Effective_From," +
                    "header.EFFECTIVE_TO, header.DA_Description, header.Number_Of_Parts, header.DA_Online_URL, da.DA_Offline_URL, header.Total_Duration_in_Seconds, header.Html_Start_Page from mst_Asset_Header AS header " +
                    "LEFT JOIN tran_downloaded_Assets AS da " +
                    "ON header.DA_Code = da.DA_Code " +
                    "WHERE header.DA_Code IN (" + bindPlaceholders(biddingDAList.size()) + ")";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQuery, biddingDAList.toArray(new String[0]));
            if (cursor != null && cursor.getCount() > 0) {
                digitalAssetsList = getDAFromCursor(cursor);
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }

        // Returns an empty list when no header matches or the query throws.
        return digitalAssetsList;
    }

    /**
     * Builds one "?" per bind argument, comma separated, so the IN list always matches the
     * argument count; for example, 3 gives "?,?,?".
     */
    private static String bindPlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return placeholders.toString();
    }

    public void deleteDayWiseProductMappingWithDate(String Productcode, String customercode, String date) {
        try {
            DBConnectionOpen();
            // This removes the row outright, unlike deleteDayWiseProductMapping. The date must
            // equal the stored DCR_Actual_Date string exactly.
            mSQLiteDatabase.execSQL("Delete from  tran_Day_Wise_Assets_Detailed Where Product_Code =?" + " AND Customer_Code = ?"
                    + " AND DCR_Actual_Date = ?", new Object[]{Productcode, customercode, date});

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    public boolean canshowEdetailingButton(String date) {
        boolean can = false;

        // Matches DCR master rows for the exact date with DCR_Status 1 or 2 and Flag 1.
        String strQuery = "select * from tran_DCR_Master where DCR_Actual_Date = ? AND  " +
                "DCR_Status IN (2,1)  AND Flag = 1";
        try {
           // The result is set to true before the query runs, so an exception while querying still
           // returns true. It becomes false only when a matching DCR master row exists.
           can = true;
           Cursor cursor;
            DBConnectionOpen();
            cursor = mSQLiteDatabase.rawQuery(strQuery, new String[]{String.valueOf(date)});
            if (cursor != null && cursor.getCount() > 0) {
                can = false;
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
        return can;
    }

    public void setgetSendAssetDownloadLog(SendAssetDownloadLog SendAssetDownloadLog) {
        sendAssetDownloadLog = SendAssetDownloadLog;
    }

    public void setSendAssetDownloadLog(String UserCode, AssetDownloadLog mAssetDownloadLog) {

        UserService service = RetrofitAPIBuilder.getInstance().create(UserService.class);
        // The request runs asynchronously. sendAssetDownloadLog must be set through
        // setgetSendAssetDownloadLog before a response arrives, since both callbacks use it.
        service.sendAssetDownloadLog(UserCode, mAssetDownloadLog).enqueue(new Callback<AssetDownloadLog>() {
            /**
             * Invoked for a received HTTP response.
             * <p>
             * Note: An HTTP response may still indicate an application-level failure such as a 404 or 500.
             * Call {@link Response#isSuccessful()} to determine if the response indicates success.
             */
            @Override
            public void onResponse(Call<AssetDownloadLog> call, Response<AssetDownloadLog> response) {
                AssetDownloadLog assetDwonloadLog = response.body();
                // Success requires both a body and status 1. Retrofit gives a null body for
                // non-2xx responses, so those go to the failure branch.
                if (assetDwonloadLog != null && assetDwonloadLog.getStatus() == 1) {

                    sendAssetDownloadLog.SendAssetDownloadLogOnSuccess(assetDwonloadLog.getMessage());
                } else {
                    sendAssetDownloadLog.SendAssetDownloadLogOnFailure("Network error, try again.");
                }
            }

            /**
             * Invoked when a network exception occurred talking to the server or when an unexpected
             * exception occurred creating the request or processing the response.
             */
            @Override
            public void onFailure(Call<AssetDownloadLog> call, Throwable t) {
                // Transport errors report the same message as a non-success response.
                sendAssetDownloadLog.SendAssetDownloadLogOnFailure("Network error, try again.");
            }
        });
    }

    public void setGetCustomerProductMappingDetailsAPIListenerCB(GetCustomerProductMappingDetails getCustomerProductMappingDetails) {
        this.getCustomerProductMappingDetails = getCustomerProductMappingDetails;
    }

    /**
     * Receives the result of getEDetailedProducts.
     */
    public interface GetAD {
        void getADSuccess(List<DigitalAssets> eDetailedProductsList);

        void getADFailure(String error);
    }

    public interface GetDA {
        void getDASuccess(ArrayList<DigitalAssets> digitalAssetsList);

        void getDAFailure(String error);
    }

    public interface InsertDA {
        void insertDASuccess(DigitalAssets digitalAssets);

        void insertDAFailure(String error);
    }

    public interface GetStory {
        void GetStorySuccess(List<Story> digitalAssets);

        void GetStoryFailure(String error);
    }


    public interface InsertUpdateDeleteDayWiseAssetsCB {
        void getInsertUpdateDeleteDayWiseAssetsSuccessCB(int count);
        void getInsertUpdateDeleteDayWiseAssetsFailureCB(String error);
    }

    /**
     * Receives the result of getDaywiseAssetsDetailedProducts.
     */
    public interface GetDWAD {
        void getDWADSuccess(List<DayWiseAssetsDetailedModel> digitalAssetsList);
        void getDWADFailure(String error);
    }

    /**
     * Receives the outcome of setSendAssetDownloadLog, either the server message or a fixed error
     * text.
     */
    public interface SendAssetDownloadLog {
        void SendAssetDownloadLogOnSuccess(String Message);

        void SendAssetDownloadLogOnFailure(String error);
    }

    public interface GetCustomerProductMappingDetails {
        void setCustomerProductMappingSuccess(List<ProductsListModel> customerProductMappingModel);

        void setCustomerProductMappingFailure(String error);
    }

    public interface GetDigitalAssetShareAPIListenerCB {
        void getDigitalAssetLinkSuccessCB(List<DigitalAssetShare> digitalAssetShareList);

        void getDigitalAssetShareFailureCB(String error);

        void getDigitalAssetShareSuccessCB(String message);
    }

    public interface GetDigitalAssetAPIListenerCB {
        void getDigitalAssetDataFailureCB(String error);

        void getDigitalAssetDataSuccessCB(List<DigitalAssets> digitalAssetsList);
    }
}
