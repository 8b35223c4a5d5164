package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DayWiseAssetsDetailedModel;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.ProductsListModel;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads and writes digital asset, story and feedback tables through mSQLiteDatabase. Public
 * methods that call DBConnectionOpen also close the connection. The helper methods that do not
 * open one must run while a caller holds it open.
 */
public class DigitalAssetRepository extends DatabaseHandler {

    Context mContext;
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;
    GetStory mGetStory;
    SQLiteDatabase mSQLiteDatabase;
    private final static LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);

    /**
     * Returns an empty list for a null or empty cursor. If reading fails partway, the rows read so
     * far are returned and the error is only logged. The cursor is left open for the caller to
     * close.
     */
    private List<DigitalAssets> getUnSyncedCustomerFeedbackData(Cursor cursor) {
        List<DigitalAssets> digitalAssetsList = new ArrayList<>();
        DigitalAssets digitalAssets;
        try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    digitalAssets = new DigitalAssets();
                    int _ID_Index = cursor.getColumnIndex("_id");
                    int Region_Code_Index = cursor.getColumnIndex("region_Code");
                    int Customer_Code_Index = cursor.getColumnIndex("Customer_Code");
                    int User_Code_Index = cursor.getColumnIndex("User_Code");
                    int DA_Code_Index = cursor.getColumnIndex("DA_Code");
                    int DA_Type_Index = cursor.getColumnIndex("DA_Type");
                    int Rating_Index = cursor.getColumnIndex("Rating");
                    int User_Like_Index = cursor.getColumnIndex("User_Like");
                    int Feedback_Index = cursor.getColumnIndex("Feedback");
                    int Is_Synched_index = cursor.getColumnIndex("Is_Synched");
                    int Source_Of_Entry_Index = cursor.getColumnIndex("Source_Of_Entry");
                    int Time_Zone_Index = cursor.getColumnIndex("Time_Zone");
                    int Updated_Date_Index = cursor.getColumnIndex("Updated_Date");
                    int Updated_Date_Time_Index = cursor.getColumnIndex("Updated_Datetime");

                    digitalAssets.setId(cursor.getInt(_ID_Index));
                    digitalAssets.setRegion_Code(cursor.getString(Region_Code_Index));
                    digitalAssets.setCustomer_Code(cursor.getString(Customer_Code_Index));
                    digitalAssets.setUser_Code(cursor.getString(User_Code_Index));
                    digitalAssets.setDA_Code(cursor.getInt(DA_Code_Index));
                    digitalAssets.setDA_Type(cursor.getInt(DA_Type_Index));
                    digitalAssets.setRating(cursor.getInt(Rating_Index));
                    digitalAssets.setUser_Like(cursor.getInt(User_Like_Index));
                    digitalAssets.setFeedback(cursor.getString(Feedback_Index));
                    digitalAssets.setIs_Synched(cursor.getInt(Is_Synched_index));
                    digitalAssets.setSource_Of_Entry(cursor.getInt(Source_Of_Entry_Index));
                    digitalAssets.setTime_Zone(cursor.getString(Time_Zone_Index));
                    digitalAssets.setUpdated_Date(cursor.getString(Updated_Date_Index));
                    digitalAssets.setUpdated_Datetime(cursor.getString(Updated_Date_Time_Index));
                    digitalAssetsList.add(digitalAssets);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return digitalAssetsList;
    }

    /**
     * Marks a single feedback row, matched by its _id, as uploaded by setting Is_Synched to 1.
     * Errors are logged and the connection is always closed.
     */
    public void updateCustomerFeedbackAfterUploaded(DigitalAssets assets) {
        try {
            DBConnectionOpen();
            String updateDAQuery = "Update tbl_EL_Customer_DA_Feedback set Is_Synched = 1 where _id='" + assets.getId() + "'";
            mSQLiteDatabase.execSQL(updateDAQuery);
        } catch (Exception exp) {
            Log.d("parm updateDAQuery", exp.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * The listener must be set before calling. Without network the failure callback runs at once;
     * otherwise it runs later from Retrofit. A response with a null body, such as an HTTP error,
     * calls neither callback.
     */
    public void getTop10AssetsList(String regionCode, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            digitalAssetService.getTop10Assets(regionCode, userCode).enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> apiResponse = response.body();
                    if (apiResponse != null) {
                        // Only status 1 counts as success; any other status passes the server
                        // message to the failure callback.
                        if (apiResponse.getStatus() == 1) {
                            ArrayList<DigitalAssets> alDigitalAsset = (ArrayList<DigitalAssets>) apiResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(alDigitalAsset);
                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(apiResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }
    }

    /**
     * Same callback rules as getTop10AssetsList: a null body produces no callback, and no network
     * reports "FAILURE" at once.
     */
    public void getTop10DoctorsList(String regionCode, String userCode) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            digitalAssetService.getTop10Doctors(regionCode, userCode).enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> apiResponse = response.body();
                    if (apiResponse != null) {
                        if (apiResponse.getStatus() == 1) {
                            List<DigitalAssets> topDAList = apiResponse.getResult();
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(topDAList);
                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB(apiResponse.getMessage());
                        }
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("FAILURE");
        }

    }

    /**
     * Story_Id is set from the current time in milliseconds before the insert, because
     * insertIntoMstLocalStoryAsset reads the same value from the story as the foreign key for
     * every asset row. Passing enableFlag true first deletes every row in mst_Local_Story_header,
     * not just this story's.
     */
    public void insertIntoMstLocalStoryHeader(Story story, boolean enableFlag) {
        try {
            DBConnectionOpen();
            if (enableFlag)
                mSQLiteDatabase.delete("mst_Local_Story_header", null, null);
            ContentValues initVal = new ContentValues();
            initVal.clear();
            story.setStory_Id(System.currentTimeMillis());
            initVal.put("Story_Id", story.getStory_Id());
            initVal.put("Story_Name", story.getStory_Name());
            initVal.put("No_Of_Assets", story.getNo_Of_Assets());
            initVal.put("Active_status", story.getActive_status());
            initVal.put("Is_Synced", story.getIs_Synched());
            long statusStatus = mSQLiteDatabase.insert("mst_Local_Story_header", null, initVal);
            int numAffect;
            if (statusStatus < -1) {
                numAffect = -1;
            } else if (statusStatus == -1) {
                numAffect = 0;
            } else {
                numAffect = 1;
            }
            // Passing false keeps existing rows in mst_Local_Story_Assets, so assets of other
            // local stories survive even when the header table was just cleared. This call closes
            // the connection in its own finally block.
            insertIntoMstLocalStoryAsset(story, false);
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * This method does not open a connection. It relies on the caller having called
     * DBConnectionOpen, and it closes the connection when done. Display_Order follows the list
     * order starting at 1; for three assets the rows get 1, 2 and 3. A null asset list throws and
     * is only logged.
     */
    public void insertIntoMstLocalStoryAsset(Story story, boolean enableFlag) {
        int display_Order = 1;
        try {
            if (enableFlag)
                mSQLiteDatabase.delete("mst_Local_Story_Assets", null, null);
            for (DigitalAssets assets : story.getLstStoryAssetDetails()) {
                ContentValues initVal = new ContentValues();
                initVal.clear();
                initVal.put("Story_Id", story.getStory_Id());
                initVal.put("DA_Code", assets.getDA_Code());
                initVal.put("Display_Order", display_Order);
                long statusStatus = mSQLiteDatabase.insert("mst_Local_Story_Assets", null, initVal);
                int numAffect;
                if (statusStatus < -1) {
                    numAffect = -1;
                } else if (statusStatus == -1) {
                    numAffect = 0;
                } else {
                    numAffect = 1;
                }
                display_Order++;
            }
        } catch (Exception e) {
            LOG_TRACER.e(e);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * A non-null visitDate is reformatted by DateHelper.getDBFormat with the dd-MMM-yyyy pattern
     * before binding. A null date or customer code is bound as the text "null" by String.valueOf.
     * Returns null if the query throws before the list is built.
     */
    public List<DigitalAssets> getDigitalAssetFromCustomerCodeAndDate(String visitDate, String custCode) {
        if (visitDate != null) {
            visitDate = DateHelper.getDBFormat(visitDate, "dd-MMM-yyyy");
        }
        ArrayList<DigitalAssets> alDigitalAsset = null;
        try {
            DBConnectionOpen();
            // Each row gives one asset for one customer on one day. Played time is summed and each
            // analytics row counts as one viewed page; for example, three rows of 10, 20 and 5
            // give 35 and 3. DATE() on both sides ignores the time of day.
            String str_sql = "SELECT  Customer_Code," +
                    "Customer_Name," +
                    "Doc_Type," +
                    "tran_Asset_Analytics_Details.DA_Code," +
                    "SUM(Played_Time_Duration) AS Total_Played_Time_Duration," +
                    "Count(_id) Total_Viewed_Pages," +
                    "DA_Name FROM tran_Asset_Analytics_Details" +
                    " INNER JOIN mst_Asset_Header" +
                    " ON mst_Asset_Header.DA_Code = tran_Asset_Analytics_Details.DA_Code" +
                    " WHERE DATE(Detailed_DateTime) = DATE(?) And Customer_Code =?" +
                    " GROUP BY " +
                    "Customer_Code," +
                    "Customer_Region_Code," +
                    " DATE(Detailed_DateTime)," +
                    "tran_Asset_Analytics_Details.DA_Code";
            Cursor cursor = mSQLiteDatabase.rawQuery(str_sql,
                    new String[]{String.valueOf(visitDate), String.valueOf(custCode)});
            alDigitalAsset = getDigitalAssetForSelectCustomerCursor(cursor);
            // Product lookup runs while this method's connection is still open, since
            // getProductNameWithProductCode opens none itself.
            for (DigitalAssets assets : alDigitalAsset) {
                getProductNameWithProductCode(assets);
            }
        } catch (Exception exp) {
            LOG_TRACER.e(exp);
        } finally {
            DBConnectionClose();
        }
        return alDigitalAsset;
    }

    /**
     * Uses the connection the caller opened. An asset with no product mapping gets an empty list,
     * not null.
     */
    public void getProductNameWithProductCode(DigitalAssets assets) {
        String strSql = "select DP.Product_Name,DP.Product_Code from mst_Detail_Products DP " +
                "inner join tran_ED_Asset_Product_Mapping APM on APM.Product_Code = DP.Product_Code " +
                "where APM.DA_Code = '" + assets.getDA_Code() + "'";

        Cursor cursor = mSQLiteDatabase.rawQuery(strSql, null);
        ProductsListModel productsListModel;
        List<ProductsListModel> productsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                productsListModel = new ProductsListModel();
                productsListModel.setProduct_Name(cursor.getString(cursor.getColumnIndex("Product_Name")));
                productsListModel.setProduct_Code(cursor.getString(cursor.getColumnIndex("Product_Code")));
                productsList.add(productsListModel);
            } while (cursor.moveToNext());
        }
        assets.setProductList(productsList);
    }

    /**
     * Only active mappings to products of type ACTIVITY are returned. Every row copies the given
     * customer, region, date and DA code and is marked active. Needs a connection the caller
     * opened.
     */
    public List<DayWiseAssetsDetailedModel> getProductNameProductCodewithDACode(int DA_Code, String customerCode, String customerRegionCode, String dcrActualDate) {
        String strSql = "select DP.Product_Name,DP.Product_Code from mst_Detail_Products DP " +
                "inner join tran_ED_Asset_Product_Mapping APM on APM.Product_Code = DP.Product_Code " +
                "where APM.Active_Status = 1" + " " +
                " And DP.Product_Type_Name='ACTIVITY'" + " " +
                " AND  APM.DA_Code = '" + DA_Code + "'";

        Cursor cursor = mSQLiteDatabase.rawQuery(strSql, null);
        DayWiseAssetsDetailedModel productsListModel;
        List<DayWiseAssetsDetailedModel> productsList = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                productsListModel = new DayWiseAssetsDetailedModel();
                productsListModel.setProduct_Name(cursor.getString(cursor.getColumnIndex("Product_Name")));
                productsListModel.setProduct_Code(cursor.getString(cursor.getColumnIndex("Product_Code")));
                productsListModel.setCustomer_Code(customerCode);
                productsListModel.setCustomer_Region_Code(customerRegionCode);
                productsListModel.setDCR_Actual_Date(dcrActualDate);
                productsListModel.setDA_Code(DA_Code);
                productsListModel.setActive_Status(1);
                productsList.add(productsListModel);
            } while (cursor.moveToNext());
        }
        return productsList;
    }

    public void getStoriesFromDB(int SELECT_STORY_STATE, String mSelectedSpecialityCode, String mSelectedCategoriesCode) {
        Cursor cursor = null;
        ArrayList<Story> alStories = null;
        try {
            DBConnectionOpen();
            // State 1 needs both filters null or both set. If only one is null, or the state is
            // not 1, 2 or 3, no query runs and GetStorySuccess receives null.
            if (SELECT_STORY_STATE == 1 && mSelectedSpecialityCode == null && mSelectedCategoriesCode == null) {
                // DISTINCT is needed because joining categories and specialities repeats a story
                // once per category and speciality pair. The inner joins also drop stories that
                // have no category or no speciality row. The effective dates are compared as text
                // with the current date.
                String strSql = "SELECT DISTINCT mst_MC_Story_header.* FROM mst_MC_Story_header " +
                        "INNER JOIN mst_MC_Story_Categories ON mst_MC_Story_Categories.Story_Id = mst_MC_Story_header.Story_Id " +
                        "INNER JOIN mst_MC_Story_Specialities ON mst_MC_Story_Specialities.Story_Id = mst_MC_Story_header.Story_Id " +
                        "WHERE mst_MC_Story_header.Effective_From <= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "and mst_MC_Story_header.EFFECTIVE_TO >= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "ORDER BY  mst_MC_Story_header.Story_Id DESC";
                cursor = mSQLiteDatabase.rawQuery(strSql, null);
                alStories = getStoriesHeaderFromCursor(cursor);
                for (Story story : alStories) {
                    story.setStory_From(1);
                }
                getMCStoryDetails(alStories);
            } else if (SELECT_STORY_STATE == 1 && mSelectedSpecialityCode != null && mSelectedCategoriesCode != null) {
                String strSql = "SELECT DISTINCT mst_MC_Story_header.* FROM mst_MC_Story_header " +
                        "INNER JOIN mst_MC_Story_Categories ON mst_MC_Story_Categories.Story_Id = mst_MC_Story_header.Story_Id " +
                        "INNER JOIN mst_MC_Story_Specialities ON mst_MC_Story_Specialities.Story_Id = mst_MC_Story_header.Story_Id " +
                        "WHERE mst_MC_Story_header.Effective_From <= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "and mst_MC_Story_header.EFFECTIVE_TO >= '" + DateHelper.getCurrentDate() + "'" + " " +
                        "AND mst_MC_Story_Specialities.Speciality_Code =? " +
                        "AND mst_MC_Story_Categories.Category_Code=?";
                cursor = mSQLiteDatabase.rawQuery(strSql, new String[]{mSelectedSpecialityCode, mSelectedCategoriesCode});
                alStories = getStoriesHeaderFromCursor(cursor);
                for (Story story : alStories) {
                    story.setStory_From(1);
                }
                getMCStoryDetails(alStories);
            } else if (SELECT_STORY_STATE == 2) {
                String strSql = "SELECT mst_Local_Story_header.* FROM mst_Local_Story_header";
                cursor = mSQLiteDatabase.rawQuery(strSql, null);
                alStories = getStoriesHeaderFromCursor(cursor);
                for (Story story : alStories) {
                    story.setStory_From(2);
                }
                getLocalStoryDetails(alStories);
            } else if (SELECT_STORY_STATE == 3) {
                // Unlike states 1 and 2, this branch leaves Story_From unset and returns only
                // local stories not yet synced.
                String strSql = "SELECT * FROM mst_Local_Story_header where Is_Synced" + " = 0";
                cursor = mSQLiteDatabase.rawQuery(strSql, null);
                alStories = getStoriesHeaderFromCursor(cursor);
                getLocalStoryDetails(alStories);
            }
            mGetStory.GetStorySuccess(alStories);
        } catch (Exception e) {
            LOG_TRACER.e(e);
            mGetStory.GetStoryFailure(e.toString());
        } finally {
            // Only the cursor from the branch that ran is closed. Cursors opened by the detail
            // lookups are not tracked here.
            if (cursor != null)
                cursor.close();
            DBConnectionClose();
        }
    }

    /**
     * Column positions are read once, before the loop, from the first row's cursor.
     */
    public ArrayList<Story> getStoriesHeaderFromCursor(Cursor cursor) {
        ArrayList<Story> alStories = new ArrayList<>();
        Story story;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int Story_ID_Index = cursor.getColumnIndex("Story_Id");
            int Story_Name_Index = cursor.getColumnIndex("Story_Name");
            int Valid_from_Index = cursor.getColumnIndex("Effective_From");
            int Valid_to_Index = cursor.getColumnIndex("EFFECTIVE_TO");
            int No_of_Assets_Index = cursor.getColumnIndex("No_Of_Assets");
            int Thumb_Nail_Url_Index = cursor.getColumnIndex("Thumbnail_Url");
            int Is_Mandatory_Index = cursor.getColumnIndex("Is_Mandatory");
            int Last_Updated_Time = cursor.getColumnIndex("Last_updated_time");
            int Active_Status_Index = cursor.getColumnIndex("Active_status");
            int Is_Synched_Index = cursor.getColumnIndex("Is_Synced");
            do {
                story = new Story();
                story.setStory_Id(cursor.getLong(Story_ID_Index));
                story.setStory_Name(cursor.getString(Story_Name_Index));
                story.setNo_Of_Assets(cursor.getInt(No_of_Assets_Index));
                story.setThumbnail_Url(cursor.getString(Thumb_Nail_Url_Index));
                // getColumnIndex returns -1 for a missing column. Effective_From is therefore used
                // to tell mst_MC_Story_header rows, which carry validity, mandatory and
                // update-time columns, from mst_Local_Story_header rows, which carry Active_status
                // and Is_Synced instead.
                if (Valid_from_Index != -1) {
                    story.setValid_From(cursor.getString(Valid_from_Index));
                    story.setValid_To(cursor.getString(Valid_to_Index));
                    story.setIsMandatory(cursor.getInt(Is_Mandatory_Index));
                    story.setLast_updated_time(cursor.getString(Last_Updated_Time));
                } else {
                    story.setActive_status(cursor.getInt(Active_Status_Index));
                    story.setIs_Synched(cursor.getInt(Is_Synched_Index));
                }
                alStories.add(story);
            } while (cursor.moveToNext());
        }
        return alStories;
    }

    private void getLocalStoryDetails(ArrayList<Story> alStories) {
        for (Story story : alStories) {
            getLocalStoryAssets(story);
        }
    }

    /**
     * Opens and closes its own connection. The returned stories carry header fields only, with no
     * asset list.
     */
    public List<Story> getLocalStoryHeader() {
        DBConnectionOpen();
        String strSql = "SELECT Story_Name,Story_Id,No_Of_Assets,Active_status,Is_Synced" + " from mst_Local_Story_header";
        Cursor cursor = mSQLiteDatabase.rawQuery(strSql, null);
        Story story;
        ArrayList<Story> alStories = new ArrayList<>();
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                story = new Story();
                story.setStory_Name(cursor.getString(cursor.getColumnIndex("Story_Name")));
                story.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                story.setNo_Of_Assets(cursor.getInt(cursor.getColumnIndex("No_Of_Assets")));
                story.setIs_Synched(cursor.getInt(cursor.getColumnIndex("Is_Synced")));
                story.setActive_status(cursor.getInt(cursor.getColumnIndex("Active_status")));
                alStories.add(story);
            } while (cursor.moveToNext());
        }
        DBConnectionClose();
        return alStories;
    }

    /**
     * Only assets that have a row in mst_Asset_Header are returned, because of the inner join.
     * When no rows match, the story's asset list is left as it was.
     */
    private void getLocalStoryAssets(Story story) {
        String storyAssetsQuery = "SELECT  " +
                "mah.DA_Name," +
                "mah.Doc_Type," +
                "mah.Thumbnail_URL," +
                "mah.DA_Online_URL," +
                "mah.Html_Start_Page," +
                "mah.DA_Offline_URL," +
                "mla.Story_Id," +
                "mla.DA_Code," +
                "mla.Display_Order" +
                " FROM mst_local_Story_Assets mla " +
                "inner join mst_Asset_Header mah on mah.DA_Code = mla.DA_Code" +
                " WHERE mla.Story_Id= '" + story.getStory_Id() + "'";

        Cursor cursor = mSQLiteDatabase.rawQuery(storyAssetsQuery, null);
        DigitalAssets digitalAssets;
        ArrayList<DigitalAssets> alStoryAssets;

        if (cursor != null && cursor.getCount() > 0) {
            alStoryAssets = new ArrayList<>();
            cursor.moveToFirst();
            do {
                digitalAssets = new DigitalAssets();
                digitalAssets.setDA_Code(cursor.getInt(cursor.getColumnIndex("DA_Code")));
                digitalAssets.setDisplay_Order(cursor.getInt(cursor.getColumnIndex("Display_Order")));
                digitalAssets.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                digitalAssets.setDA_Name(cursor.getString(cursor.getColumnIndex("DA_Name")));
                digitalAssets.setDA_Thumbnail_URL(cursor.getString(cursor.getColumnIndex("Thumbnail_URL")));
                digitalAssets.setDA_Type(cursor.getInt(cursor.getColumnIndex("Doc_Type")));
                digitalAssets.setDA_Online_URL(cursor.getString(cursor.getColumnIndex("DA_Online_URL")));
                digitalAssets.setDA_Offline_URL(cursor.getString(cursor.getColumnIndex("DA_Offline_URL")));
                digitalAssets.setHtml_Start_Page(cursor.getString(cursor.getColumnIndex("Html_Start_Page")));
                alStoryAssets.add(digitalAssets);
            } while (cursor.moveToNext());
            story.setLstStoryAssetDetails(alStoryAssets);
        }

    }

    /**
     * Each story is filled with its specialities, categories and assets, in that order.
     */
    private void getMCStoryDetails(ArrayList<Story> alStories) {
        for (Story story : alStories) {
            getMCStorySpeciality(story);
            getMCStoryCategory(story);
            getMCStoryAssets(story);
        }
    }
}
