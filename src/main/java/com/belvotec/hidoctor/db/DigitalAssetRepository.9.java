package com.belvotec.hidoctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import com.belvotec.hidoctor.API.service.DigitalAssetService;
import com.belvotec.hidoctor.API.service.StoryServices;
import com.belvotec.hidoctor.LogTracer;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.DigitalAssets;
import com.belvotec.hidoctor.models.GroupDoctorModel;
import com.belvotec.hidoctor.models.Story;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DigitalAssetRepository extends DatabaseHandler {

    private static final LogTracer LOG_TRACER = LogTracer.instance(DigitalAssetRepository.class);
    private GetDigitalAssetAPIListenerCB getDigitalAssetAPIListenerCB;
    SQLiteDatabase mSQLiteDatabase;
    GetStory mGetStory;
    Context mContext;

    /**
     * Reports only through getDigitalAssetAPIListenerCB. Success needs status 1; any other status,
     * a null body, a transport failure or no network goes to the failure callback with a message.
     */
    public void getAssetProductsList(String company_code) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            DigitalAssetService digitalAssetService = RetrofitAPIBuilder.getInstance().create(DigitalAssetService.class);
            digitalAssetService.getAssetMappingProducts(company_code).enqueue(new Callback<APIResponse<DigitalAssets>>() {
                @Override
                public void onResponse(Call<APIResponse<DigitalAssets>> call, Response<APIResponse<DigitalAssets>> response) {
                    APIResponse<DigitalAssets> digitalAssetList = response.body();
                    if (digitalAssetList != null) {
                        if (digitalAssetList.getStatus() == 1) {
                            // The result must be an ArrayList at runtime, or this cast throws.
                            ArrayList<DigitalAssets> lstdigitalAssets = (ArrayList<DigitalAssets>) (digitalAssetList.getResult());
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataSuccessCB(lstdigitalAssets);
                        } else {
                            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("status - " + digitalAssetList.getStatus() + ", Message : " + digitalAssetList.getMessage());
                        }
                    } else {
                        getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<DigitalAssets>> call, Throwable t) {
                    getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("onFailure :" + t.getMessage());
                }
            });
        } else {
            getDigitalAssetAPIListenerCB.getDigitalAssetDataFailureCB("No network connection");
        }
    }

    /**
     * Replaces the whole mapping table: every existing row is deleted first, so an empty list
     * leaves the table empty.
     */
    public void DAAssetMappingProductsBulkInsert(List<DigitalAssets> digitalAssetList) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("tran_ED_Asset_Product_Mapping", null, null);
            ContentValues contentValues = new ContentValues();
            for (DigitalAssets assets : digitalAssetList) {
                contentValues.clear();
                Calendar cal = Calendar.getInstance();
                // Uses a 12-hour clock with an AM/PM marker, and Locale.US keeps that marker in
                // English; 15:05 is written as "03:05 PM". It is computed per row, so one batch
                // can carry two values if the minute changes mid-loop.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
                String update_Date_Time = sdf.format(cal.getTime());
                contentValues.put("DA_Code", assets.getDA_Code());
                contentValues.put("Updated_Date_Time", update_Date_Time);
                contentValues.put("Product_Code", assets.getProduct_Code());
                contentValues.put("Active_Status", assets.getActive_Status());
                long status = mSQLiteDatabase.insert("tran_ED_Asset_Product_Mapping", null, contentValues);
                if (status < -1) {
                    status = -1;
                } else {
                    if (status == -1)
                        status = 0;
                    else
                        status = 1;
                }
            }
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Uses mSQLiteDatabase directly, so the caller must already hold an open connection. With no
     * rows, the story's category list is left untouched.
     */
    private void getMCStoryCategory(Story story) {
        String query = "SELECT Category_Code FROM mst_MC_Story_Categories WHERE Story_Id=?";

        Cursor categoryCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(story.getStory_Id())});

        if (categoryCursor != null && categoryCursor.getCount() > 0) {
            categoryCursor.moveToFirst();
            ArrayList<Story> lstStoryCategories = new ArrayList<>();
            do {
                Story story1 = new Story();
                story1.setCatergory_Code(categoryCursor.getString(categoryCursor.getColumnIndex("Category_Code")));
                lstStoryCategories.add(story1);

            } while (categoryCursor.moveToNext());
            story.setLstStoryCategories(lstStoryCategories);
        }
    }

    /**
     * Needs an open connection. Each speciality found is passed through getSpecialityName before
     * the list is set on the story.
     */
    private void getMCStorySpeciality(Story story) {
        String query = "SELECT Speciality_Code FROM mst_MC_Story_Specialities WHERE Story_Id=?";

        Cursor specialityCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(story.getStory_Id())});
        ArrayList<Story> lstSpecialityStory = new ArrayList<>();
        if (specialityCursor != null && specialityCursor.getCount() > 0) {
            specialityCursor.moveToFirst();
            do {
                Story story1 = new Story();
                story1.setSpeciality_Code(specialityCursor.getString(specialityCursor.getColumnIndex("Speciality_Code")));
                lstSpecialityStory.add(story1);

            } while (specialityCursor.moveToNext());

            if (lstSpecialityStory.size() > 0) {
                for (Story story1 : lstSpecialityStory)
                    getSpecialityName(story1);
            }
            story.setLstStorySpecialities(lstSpecialityStory);

        }
    }

    /**
     * Needs an open connection. Asset rows whose DA_Code has no header row are skipped, and the
     * story's asset list is set only when at least one mapping row exists.
     */
    private void getMCStoryAssets(Story story) {
        String query = "SELECT * FROM mst_MC_Story_Assets WHERE Story_Id=?";
        Cursor storyAssetCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(story.getStory_Id())});
        if (storyAssetCursor != null && storyAssetCursor.getCount() > 0) {
            storyAssetCursor.moveToFirst();
            ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
            do {
                DigitalAssets assets = loadDABasedOnDACode(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("DA_Code")));
                if (assets != null) {
                    assets.setDisplay_Order(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("Display_Order")));
                    assets.setStory_Id(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("Story_Id")));
                    lstDigitalAssets.add(assets);
                }
            } while (storyAssetCursor.moveToNext());
            story.setLstStoryAssetDetails(lstDigitalAssets);
        }
    }

    public void setGetStory(GetStory getStory) {
        this.mGetStory = getStory;
    }

    /**
     * Callback for getMCStoriesList. Exactly one of the two methods is called per request.
     */
    public interface GetStory {
        void GetStorySuccess(List<Story> lstStory);

        void GetStoryFailure(String message);
    }

    /**
     * The LEFT JOIN keeps assets that were never downloaded; for those DA_Offline_URL comes back
     * null. Only the first mapped row is returned. The method returns null when nothing matches or
     * the query throws, and the caller must have the connection open.
     */
    public DigitalAssets loadDABasedOnDACode(long daCode) {
        try {
            String query = "select header.DA_Code, header.DA_Name, header.Doc_Type,header.Is_Downloadable, header.Is_Viewable, header.Is_Shareable, header.Thumbnail_URL, header.Doc_Type, header.DA_Size_in_MB, header.Is_Downloaded, header.DA_FileName, header.Effective_From, header.EFFECTIVE_TO, header.DA_Description, header.Number_Of_Parts, header.DA_Online_URL, da.DA_Offline_URL, header.Total_Duration_in_Seconds  , header.Html_Start_Page from mst_Asset_Header AS header LEFT JOIN tran_downloaded_Assets AS da ON header.DA_Code = da.DA_Code WHERE header.DA_Code=?";
            Cursor categoryCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(daCode)});

            if (categoryCursor != null && categoryCursor.getCount() > 0) {
                return getDAFromCursor(categoryCursor).get(0);
            }

        } catch (Exception e) {
            LOG_TRACER.e(e);
        }
        return null;
    }

    /**
     * Appends feedback rows without clearing the table. SQLiteDatabase.insert returns -1 instead
     * of throwing on a failed row, so such a row is skipped silently and the loop continues.
     */
    public void CustomerFeedbackDABulkInsert(List<DigitalAssets> assetsList) {
        try {
            DBConnectionOpen();
            ContentValues contentValues = new ContentValues();

            for (DigitalAssets assets : assetsList) {
                contentValues.clear();
                contentValues.put("region_Code", assets.getRegion_Code());
                contentValues.put("Customer_Code", assets.getCustomer_Code());
                contentValues.put("User_Code", assets.getUser_Code());
                contentValues.put("DA_Code", assets.getDA_Code());
                contentValues.put("DA_Type", assets.getDA_Type());
                contentValues.put("Rating", assets.getRating());
                contentValues.put("User_Like", assets.getUser_Like());
                contentValues.put("Feedback", assets.getFeedback());
                contentValues.put("Is_Synched", assets.getIs_Synched());
                contentValues.put("Source_Of_Entry", assets.getSource_Of_Entry());
                contentValues.put("Time_Zone", assets.getTime_Zone());
                contentValues.put("Updated_Date", assets.getUpdated_Date());
                contentValues.put("Updated_Datetime", assets.getUpdated_Datetime());
                long status = mSQLiteDatabase.insert("tbl_EL_Customer_DA_Feedback", null, contentValues);
                if (status < -1) {
                    status = -1;
                } else {
                    if (status == -1)
                        status = 0;
                    else
                        status = 1;
                }
            }
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Marks one local story as synced. Errors are only written to the debug log.
     */
    public void mUpdateSyncedLocalStory(long story_Id) {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.execSQL("update mst_local_Story_Header set Is_Synced = 1 where Story_Id = " + story_Id);
        } catch (Exception e) {
            Log.d("update_Q exc", e.getMessage());
        } finally {
            DBConnectionClose();
        }
    }

    /**
     * mGetStory must be set through setGetStory before this is called, since every outcome,
     * including no network, is reported through it.
     */
    public void getMCStoriesList() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            StoryServices storyServices = RetrofitAPIBuilder.getInstance().create(StoryServices.class);
            Story story = new Story();
            // The request carries the company and region codes stored in preferences.
            story.setCompany_Code(PreferenceUtils.getCompanyCode(mContext));
            story.setRegion_Code(PreferenceUtils.getRegionCode(mContext));
            storyServices.getMcStoryList(story).enqueue(new Callback<APIResponse<Story>>() {
                @Override
                public void onResponse(Call<APIResponse<Story>> call, Response<APIResponse<Story>> response) {
                    APIResponse<Story> mcStoryList = response.body();
                    if (mcStoryList != null) {
                        // Only status 1 counts as success; any other status is reported with the
                        // server message.
                        if (mcStoryList.getStatus() == 1) {
                            List<Story> lstStory = mcStoryList.getResult();
                            mGetStory.GetStorySuccess(lstStory);
                        } else {
                            mGetStory.GetStoryFailure("status - " + mcStoryList.getStatus() + ", Message : " + mcStoryList.getMessage());
                        }
                    } else {
                        mGetStory.GetStoryFailure("response null - No Records");
                    }
                }

                @Override
                public void onFailure(Call<APIResponse<Story>> call, Throwable t) {
                    mGetStory.GetStoryFailure("onFailure :" + t.getMessage());
                }
            });
        } else {
            mGetStory.GetStoryFailure("No Network");
        }
    }

    /**
     * Rows are appended to the existing tables; deleteMCStoryDetails clears all four story tables
     * for a full refresh. Any exception stops the remaining stories, and rows already inserted
     * stay.
     */
    public void insertMCStoryHeader(List<Story> lstStory, boolean bulkDownload) {
        try {
            DBConnectionOpen();

            for (Story story : lstStory) {
                ContentValues values = new ContentValues();
                values.clear();
                values.put("Story_Id", story.getStory_Id());
                values.put("Story_Name", story.getStory_Name());
                values.put("Effective_From", story.getValid_From());
                values.put("EFFECTIVE_TO", story.getValid_To());
                values.put("Is_Mandatory", story.getIsMandatory());
                values.put("Thumbnail_Url", story.getThumbnail_Url());
                long status = mSQLiteDatabase.insert("mst_MC_Story_header", null, values);

                // The children are written in a chain: specialities, then categories, then asset
                // mappings, each right after its story header.
                insertMCStorySpecialities(story, bulkDownload);

                if (status < -1) {
                    status = -1;
                } else {
                    if (status == -1)
                        status = 0;
                    else
                        status = 1;
                }
            }
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    private void insertMCStorySpecialities(Story story, boolean bulkDownload) {
        List<Story> lstStorySpecialities = story.getLstStorySpecialities();
        for (Story localStory : lstStorySpecialities) {
            ContentValues values = new ContentValues();
            values.clear();
            // Story_Id comes from each child entry, not from the parent story, so the child
            // objects must carry the id themselves.
            values.put("Story_Id", localStory.getStory_Id());
            values.put("Speciality_Code", localStory.getSpeciality_Code());
            long status = mSQLiteDatabase.insert("mst_MC_Story_Specialities", null, values);
            if (status < -1) {
                status = -1;
            } else {
                if (status == -1)
                    status = 0;
                else
                    status = 1;
            }
        }
        insertMCStoryCategory(story, bulkDownload);
    }

    private void insertMCStoryCategory(Story story, boolean bulkDownload) {
        List<Story> lstStoryCategory = story.getLstStoryCategories();
        for (Story localStory : lstStoryCategory) {
            ContentValues values = new ContentValues();
            values.clear();
            // As with specialities, the id is read from the child entry.
            values.put("Story_Id", localStory.getStory_Id());
            values.put("Category_Code", localStory.getCatergory_Code());
            long status = mSQLiteDatabase.insert("mst_MC_Story_Categories", null, values);
            if (status < -1) {
                status = -1;
            } else {
                if (status == -1)
                    status = 0;
                else
                    status = 1;
            }
        }
        insertMCStoryAssetSDetails(story, bulkDownload);
    }

    private void insertMCStoryAssetSDetails(Story story, boolean bulkDownload) {
        List<DigitalAssets> lstStoryAssets = story.getLstStoryAssetDetails();
        for (DigitalAssets assets : lstStoryAssets) {
            ContentValues values = new ContentValues();
            values.clear();
            // The id is read from each asset, not from the parent story.
            values.put("Story_Id", assets.getStory_Id());
            values.put("DA_Code", assets.getDA_Code());
            values.put("Display_Order", assets.getDisplay_Order());
            long status = mSQLiteDatabase.insert("mst_MC_Story_Assets", null, values);
            if (status < -1) {
                status = -1;
            } else {
                if (status == -1)
                    status = 0;
                else
                    status = 1;
            }
        }
    }

    /**
     * Clears the header and all three child story tables together, so no child rows are left
     * without a header.
     */
    public void deleteMCStoryDetails() {
        try {
            DBConnectionOpen();
            mSQLiteDatabase.delete("mst_MC_Story_header", null, null);
            mSQLiteDatabase.delete("mst_MC_Story_Specialities", null, null);
            mSQLiteDatabase.delete("mst_MC_Story_Categories", null, null);
            mSQLiteDatabase.delete("mst_MC_Story_Assets", null, null);
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    /**
     * Returns mandatory stories that match both the category and the speciality and are effective
     * on the current date. Stories already logged for this customer in tran_MC_Story_Asset_Log are
     * left out. If nothing matches, the list is empty.
     */
    public List<Story> getMCMandatoryStory(String speciality_Code, String category_Code, String customerCode) {
        ArrayList<Story> lstStory = new ArrayList<>();
        try {
            DBConnectionOpen();
            String strQry = "select DISTINCT SH.Story_Id,SH.Story_Name from mst_mc_Story_header SH " +
                    "inner join mst_mc_Story_categories SC on SH.Story_Id = SC.Story_Id " +
                    "inner join mst_mc_Story_specialities SS on SH.Story_Id = SS.Story_Id " +
                    "where SC.Category_Code = ? and SS.Speciality_Code = ? and " +
                    "SH.Effective_From <= ? and EFFECTIVE_TO >= ? " +
                    "and SH.Is_Mandatory = 1 and SH.Story_Id not in ( select Story_Id from  tran_MC_Story_Asset_Log where Customer_Code = ? )";
            // The same date string is bound twice, once as the lower bound on Effective_From and
            // once as the upper bound on EFFECTIVE_TO.
            String currentDate = String.valueOf(DateHelper.getCurrentDate());
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, new String[]{String.valueOf(category_Code),
                    String.valueOf(speciality_Code), currentDate, currentDate, String.valueOf(customerCode)});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    Story story = new Story();
                    story.setStory_Id(cursor.getInt(cursor.getColumnIndex("Story_Id")));
                    story.setStory_Name(cursor.getString(cursor.getColumnIndex("Story_Name")));
                    lstStory.add(story);

                } while (cursor.moveToNext());
            }
            // This runs before the connection is closed, because getMCStoryAssets reads through
            // mSQLiteDatabase without opening it.
            getMandatoryStoryDetails(lstStory);

        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return lstStory;
    }

    private void getMandatoryStoryDetails(ArrayList<Story> lstStory) {
        for (Story story : lstStory) {
            getMCStoryAssets(story);
        }
    }

    /**
     * A row written here makes the story drop out of getMCMandatoryStory for that Customer_Code
     * from then on.
     */
    public void insertCustomerIntoMCStoryLog(Story mandatoryStory) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            values.put("Story_Id", mandatoryStory.getStory_Id());
            values.put("DA_Code", mandatoryStory.getDA_Code());
            values.put("Customer_Code", mandatoryStory.getCustomer_Code());
            values.put("Customer_region_Code", mandatoryStory.getCustomer_region_Code());
            values.put("Visit_Datetime", DateHelper.getCurrentDate());
            mSQLiteDatabase.insert("tran_MC_Story_Asset_Log", null, values);
            // The connection is closed before the group-doctor lookups and reopened around each
            // insert, so every extra row gets its own open and close.
            DBConnectionClose();
            String mGroupDoctor = PreferenceUtils.getGroupDoctor(mContext);
            if (!TextUtils.isEmpty(mGroupDoctor)) {
                String[] splittedTagName = mGroupDoctor.split(",");
                CustomerRepository repository = new CustomerRepository(mContext);
                // Index 0 is skipped, so only the entries after the first comma get extra log
                // rows. For "A,B,C", rows are added for B and C, on top of the row already written
                // above for mandatoryStory's own customer.
                for (int i = 1; i < splittedTagName.length; i++) {
                    GroupDoctorModel groupDoctorModel = repository.getDoctorForAnalyticysData(splittedTagName[i]);
                    // The same ContentValues is reused; every key is overwritten each pass, so no
                    // value carries over from the previous doctor.
                    values.put("Story_Id", mandatoryStory.getStory_Id());
                    values.put("DA_Code", mandatoryStory.getDA_Code());
                    values.put("Customer_Code", groupDoctorModel.getDrcode());
                    values.put("Customer_region_Code", groupDoctorModel.getRegionCode());
                    values.put("Visit_Datetime", DateHelper.getCurrentDate());
                    DBConnectionOpen();
                    mSQLiteDatabase.insert("tran_MC_Story_Asset_Log", null, values);
                    DBConnectionClose();
                }
            }

        } catch (Exception ex) {

        }
    }

    public void insertDAShowListOrder(DigitalAssets assets) {
        try {
            DBConnectionOpen();
            ContentValues values = new ContentValues();
            if (assets.getStory() != null) {
                values.put("Story_Id", assets.getStory().getStory_Id());
                // A show-list row is either a story entry (Da_Code -1) or a single-asset entry
                // (Story_Id -1). getDAShowListOrderWiseDetails and deleteAllDAShowList tell the
                // two kinds apart by Story_Id -1.
                values.put("Da_Code", -1);
                values.put("Display_Order", assets.getDisplay_Order());
            } else {
                values.put("Story_Id", -1);
                values.put("Da_Code", assets.getDA_Code());
                values.put("Display_Order", assets.getDisplay_Order());
            }
            mSQLiteDatabase.insert("mst_DA_ShowList_Order", null, values);
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
    }

    public List<DigitalAssets> getDAShowListOrderWise() {
        ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
        try {
            DBConnectionOpen();
            // Sorting is by Story_Id, not Display_Order, so rows with Story_Id -1 come after any
            // row with a larger Story_Id.
            String strQry = "SELECT  * from mst_DA_ShowList_Order order by Story_Id DESC  ";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DigitalAssets assets = new DigitalAssets();
                    assets.setShowListId(cursor.getInt(cursor.getColumnIndex("_id")));
                    assets.setDA_Code(cursor.getInt(cursor.getColumnIndex("Da_Code")));
                    assets.setShowOrder(cursor.getInt(cursor.getColumnIndex("Display_Order")));
                    assets.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                    lstDigitalAssets.add(assets);
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return lstDigitalAssets;
    }

    public List<DigitalAssets> getDAShowListOrderWiseDetails() {
        ArrayList<DigitalAssets> lstDAShowList = new ArrayList<>();
        ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
        try {
            DBConnectionOpen();
            String strQry = "SELECT  * from mst_DA_ShowList_Order order by Story_Id DESC ";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    DigitalAssets assets = new DigitalAssets();
                    assets.setShowListId(cursor.getInt(cursor.getColumnIndex("_id")));
                    assets.setDA_Code(cursor.getInt(cursor.getColumnIndex("Da_Code")));
                    assets.setShowOrder(cursor.getInt(cursor.getColumnIndex("Display_Order")));
                    assets.setStory_Id(cursor.getLong(cursor.getColumnIndex("Story_Id")));
                    lstDAShowList.add(assets);
                } while (cursor.moveToNext());
            }

            if (lstDAShowList.size() > 0) {
                for (DigitalAssets assets : lstDAShowList) {
                    // Story rows get view type 2 and their story assets. Rows with Story_Id -1 get
                    // view type 0 and are replaced by the full asset loaded from mst_Asset_Header.
                    if (assets.getStory_Id() != -1) {
                        assets.setViewType(2);
                        assets.setStory(getDigitalAssetStory(assets));
                        lstDigitalAssets.add(assets);
                    } else {
                        assets.setViewType(0);
                        lstDigitalAssets.add(getDigitalAssetFromDACode(assets));
                    }
                }
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return lstDigitalAssets;
    }

    public int getMaxValueDisplayOrder() {
        int value = 0;
        try {
            DBConnectionOpen();
            String strQry = "SELECT  MAX(Display_Order) as Display_Order from mst_DA_ShowList_Order";
            Cursor cursor = mSQLiteDatabase.rawQuery(strQry, null);
            if (cursor != null && cursor.getCount() > 0) {
                // On an empty table MAX still returns one row holding NULL, which getInt reads as
                // 0, so the result is 0 either way.
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    value = cursor.getInt(cursor.getColumnIndex("Display_Order"));
                }
            }
        } catch (Exception ex) {

        } finally {
            DBConnectionClose();
        }
        return value;
    }

    /**
     * Needs an open connection. The story id and asset list are set only when mapping rows exist,
     * but specialities are always looked up.
     */
    private Story getDigitalAssetStory(DigitalAssets assets) {
        String query = "SELECT * FROM mst_MC_Story_Assets WHERE Story_Id=?";
        Cursor storyAssetCursor = mSQLiteDatabase.rawQuery(query, new String[]{String.valueOf(assets.getStory_Id())});
        Story story = new Story();
        if (storyAssetCursor != null && storyAssetCursor.getCount() > 0) {
            storyAssetCursor.moveToFirst();
            ArrayList<DigitalAssets> lstDigitalAssets = new ArrayList<>();
            do {
                DigitalAssets digitalAssets = loadDABasedOnDACode(storyAssetCursor.getInt(storyAssetCursor.getColumnIndex("DA_Code")));
                lstDigitalAssets.add(digitalAssets);
            } while (storyAssetCursor.moveToNext());
            story.setStory_Id(assets.getStory_Id());
            story.setLstStoryAssetDetails(lstDigitalAssets);
        }
        getMCStorySpeciality(story);
        return story;
    }

    private DigitalAssets getDigitalAssetFromDACode(DigitalAssets assets) {
        DigitalAssets localAssets = loadDABasedOnDACode(assets.getDA_Code());
        localAssets.setId(assets.getId());
        localAssets.setShowListId(assets.getShowListId());
        return localAssets;
    }

    /**
     * Deletes exactly one show-list row by its _id.
     */
    public void deleteDAShowList(int mShowListId) {
        try {
            DBConnectionOpen();
            String strQry = "DELETE FROM mst_DA_ShowList_Order WHere _id = '" + mShowListId + "'";
            mSQLiteDatabase.execSQL(strQry);
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }

    public void deleteAllDAShowList() {
        try {
            DBConnectionOpen();
            // Removes only single-asset entries; story entries in the show list stay.
            String strQry = "DELETE FROM mst_DA_ShowList_Order WHere Story_Id = -1";
            mSQLiteDatabase.execSQL(strQry);
        } catch (Exception exception) {
            LOG_TRACER.e(exception);
        } finally {
            DBConnectionClose();
        }
    }
}
