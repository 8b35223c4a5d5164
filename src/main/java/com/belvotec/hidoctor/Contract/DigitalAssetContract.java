/*
 * Holds, as nested classes, the string names of database tables and columns for digital assets:
 * downloads, play analytics, DCR data, video download info, parts, tags, headers, product
 * mappings, presets, feedback and story groupings. Each nested class pairs one TABLE_NAME with
 * that table's column names. By implementing BaseColumns, each class also exposes the inherited
 * _ID and _COUNT names. There is no state and there are no methods, so nothing has to be called in
 * any order; other code reads the compile-time strings by class name. Many tables reuse the same
 * column string, for example DA_Code, so a value from one table's column can be matched against
 * the same-named column in another.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

/**
 * Serves only as a namespace for the nested table classes. It declares no fields or methods of its
 * own, and its implicit public constructor yields an object with nothing in it.
 */
public class DigitalAssetContract {

    /**
     * Names the tran_downloaded_Assets table and its two columns, DA_Code and DA_Offline_URL. The
     * second string is identical to DigitalAssetHeader.DA_OFFLINE_URL, so both classes refer to a
     * column of the same name.
     */
    public static final class DownloadedDigitalAsset implements BaseColumns {
        public static final String TABLE_NAME = "tran_downloaded_Assets";

        public static final String DA_CODE = "DA_Code";
        public static final String DA_OFFLINE_URL = "DA_Offline_URL";

    }


    /**
     * Column names for tran_Asset_Analytics_Details, which declares more columns than any other
     * class here. Besides DA_Code and DA_Type, it covers customer fields (code, name, region,
     * speciality, MDL number, category), visit type, part id and URL, player and detailing times,
     * sync and preview flags, rating and like, story ids, session and punch fields, and location.
     */
    public static final class DigitalAssetAnalyticsDetails implements BaseColumns {
        public static final String TABLE_NAME = "tran_Asset_Analytics_Details";
        public static final String DA_CODE = "DA_Code";
        public static final String DA_TYPE = "DA_Type";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String CUSTOMER_NAME = "Customer_Name";
        public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
        public static final String CUSTOMER_SPECIALITY_CODE = "Customer_Speciality_Code";
        public static final String CUSTOMER_SPECIALITY_NAME = "Customer_Speciality_Name";
        public static final String CUSTOMER_MDL_NUMBER = "Customer_MDL_Number";
        public static final String CUSTOMER_CATEGORY_CODE = "Customer_Category_Code";
        public static final String CUSTOMER_CATEGORY_NAME = "Customer_Category_Name";
        public static final String SUR_NAME = "Sur_Name";
        public static final String VISIT_TYPE = "Visit_Type";
        public static final String VISIT_TYPE_NAME = "Visit_Type_Name";
        /**
         * The string is_Preview is the same one DigitalAssetAnalyticsSummary declares under the
         * constant name ISPREVIEW.
         */
        public static final String IS_PREVIEW = "is_Preview";
        public static final String PART_ID = "Part_Id";
        public static final String PART_URL = "Part_URL";
        public static final String PLAYER_START_TIME = "Player_Start_Time";
        public static final String PLAYER_END_TIME = "Player_End_Time";
        public static final String PLAYED_TIME_DURATION = "Played_Time_Duration";
        public static final String TIME_ZONE = "Time_Zone";
        public static final String DETAILED_DATETIME = "Detailed_DateTime";
        public static final String DETAILED_STARTTIME = "Detailed_StartTime";
        public static final String DETAILED_ENDTIME = "Detailed_EndTime";
        /**
         * is_Synced and Synced_DateTime are the same strings the summary class declares as
         * ISSYNCED and SYNCED_DATETIME, so both analytics tables share those column names.
         */
        public static final String IS_SYNCED = "is_Synced";
        public static final String SYNCED_DATETIME = "Synced_DateTime";
        public static final String RATING = "Rating";
        public static final String LIKE = "Like";
        /**
         * These two story columns use the strings MCStory_Id and UStory_Id. Those differ from the
         * Story_Id column used by the MCStory and LocalStory classes below, so a lookup by one
         * name will not find the other.
         */
        public static final String MCStory_Id = "MCStory_Id";
        public static final String UStory_Id = "UStory_Id";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String CUSTOMER_DETAILED_ID = "Customer_Detailed_Id";
        /**
         * The detail table spells this column PlayMode, while the summary class uses Play_Mode. A
         * query written with one string will not find the column in the other table.
         */
        public static final String PLAYMODE = "PlayMode";
        public static final String SESSIONID = "SessionId";
        /**
         * The Punch columns and Latitude, Longitude and Local_Area have no counterpart in the
         * summary class. PUNCH_OFFSET_ZONE holds the string PunchOffSet and PUNCH_UTC_DATE_TIME
         * holds PunchUTCZone, so the constant, not its Java name, gives the column name.
         */
        public static final String PUNCH_STATUS = "PunchStatus";
        public static final String PUNCH_START_TIME = "PunchStartTime";
        public static final String PUNCH_END_TIME = "PunchEndTime";
        public static final String PUNCH_TIME_ZONE = "PunchTimeZone";
        public static final String PUNCH_OFFSET_ZONE = "PunchOffSet";
        public static final String PUNCH_UTC_DATE_TIME = "PunchUTCZone";
        public static final String LATITUDE = "Latitude";
        public static final String LONGITUDE = "Longitude";
        public static final String LOCAL_AREA = "Local_Area";
    }


    /**
     * Column names for tran_DCR_DA_Data. They combine DCR_Id, Visit_Id and DCR_Date with DA_Code,
     * DA_Name and Doc_Type, the doctor's code and region, a DCR visit code, and three totals:
     * Total_Played_Time, No_Of_Parts_Viewed and No_Of_Parts_Unique_Viewed.
     */
    public static final class DigitalAssetDCRData implements BaseColumns {

        public static final String TABLE_NAME = "tran_DCR_DA_Data";

        public static final String DCR_ID = "DCR_Id";
        public static final String VISIT_ID = "Visit_Id";
        public static final String DA_CODE = "DA_Code";
        public static final String DA_NAME = "DA_Name";
        public static final String DCR_DATE = "DCR_Date";
        public static final String DOC_TYPE = "Doc_Type";
        public static final String DOCTOR_CODE = "Doctor_Code";
        public static final String DOCTOR_REGION_CODE = "Doctor_Region_Code";
        public static final String DCR_VISIT_CODE = "DCR_Visit_Code";
        public static final String TOTAL_PLAYED_TIME = "Total_Played_Time";
        public static final String NO_OF_PARTS_VIEWED = "No_Of_Parts_Viewed";
        public static final String NO_OF_PARTS_UNIQUE_VIEWED = "No_Of_Parts_Unique_Viewed";
    }

    /**
     * Column names for tran_Asset_Analytics_Summary. Most strings repeat ones in
     * DigitalAssetAnalyticsDetails (DA_Code, the customer fields, Played_Time_Duration, Time_Zone,
     * Rating, Like). It has no DA_Type, visit type, part, story or punch columns, and it adds
     * Played_DateTime, which the detail class lacks.
     */
    public static final class DigitalAssetAnalyticsSummary implements BaseColumns {

        public static final String TABLE_NAME = "tran_Asset_Analytics_Summary";

        public static final String DA_CODE = "DA_Code";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String CUSTOMER_NAME = "Customer_Name";
        public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
        public static final String CUSTOMER_SPECIALITY_CODE = "Customer_Speciality_Code";
        public static final String CUSTOMER_SPECIALITY_NAME = "Customer_Speciality_Name";
        public static final String CUSTOMER_MDL_NUMBER = "Customer_MDL_Number";
        public static final String CUSTOMER_CATEGORY_CODE = "Customer_Category_Code";
        public static final String CUSTOMER_CATEGORY_NAME = "Customer_Category_Name";
        public static final String PLAYED_TIME_DURATION = "Played_Time_Duration";
        public static final String PLAY_MODE = "Play_Mode";
        public static final String PLAYED_DATETIME = "Played_DateTime";
        public static final String TIME_ZONE = "Time_Zone";
        /**
         * ISPREVIEW and ISSYNCED drop the underscore used in the detail class's IS_PREVIEW and
         * IS_SYNCED, but the strings is_Preview and is_Synced are identical in both classes.
         */
        public static final String ISPREVIEW = "is_Preview";
        public static final String ISSYNCED = "is_Synced";
        public static final String SYNCED_DATETIME = "Synced_DateTime";
        public static final String RATING = "Rating";
        public static final String LIKE = "Like";
    }

    /**
     * Column names for mst_Video_File_Download_info, giving an Encoding_Preset and a File_Size for
     * each DA_Code. Encoding_Preset is the same string DigitalAssetPreset declares, so the two
     * tables share that column name.
     */
    public static final class DigitalAssetVideoDownloadInfo implements BaseColumns {

        public static final String TABLE_NAME = "mst_Video_File_Download_info";

        public static final String DA_CODE = "DA_Code";
        public static final String ENCODING_PRESET = "Encoding_Preset";
        public static final String FILE_SIZE = "File_Size";
    }

    /**
     * Column names for mst_Asset_Parts: DA_Code with Part_Id, Part_Name, Start_Time, End_Time and
     * Total_Duration_in_Seconds. Part_Id is the same string as
     * DigitalAssetAnalyticsDetails.PART_ID, and Total_Duration_in_Seconds matches the string in
     * DigitalAssetHeader.
     */
    public static final class DigitalAssetParts implements BaseColumns {

        public static final String TABLE_NAME = "mst_Asset_Parts";

        public static final String DA_CODE = "DA_Code";
        public static final String PART_ID = "Part_Id";
        public static final String PART_NAME = "Part_Name";
        public static final String START_TIME = "Start_Time";
        public static final String END_TIME = "End_Time";
        public static final String TOTAL_DURATION_IN_SECONDS = "Total_Duration_in_Seconds";
    }

    /**
     * Column names for mst_Asset_Tag_Details, pairing DA_Code with Tag_Code, Tag_Value and
     * Tag_Type.
     */
    public static final class DigitalAssetTagDetails implements BaseColumns {

        public static final String TABLE_NAME = "mst_Asset_Tag_Details";

        public static final String DA_CODE = "DA_Code";
        public static final String TAG_CODE = "Tag_Code";
        public static final String TAG_VALUE = "Tag_Value";
        public static final String TAG_TYPE = "Tag_Type";

    }

    /**
     * Column names for mst_Asset_Header. It carries DA_Code with Asset_Id, name, description,
     * Doc_Type and file name, online and offline URLs, and the flags Is_Downloadable,
     * Is_Shareable, Is_Downloaded and Is_Viewable. It also has effective-date bounds, part count,
     * duration, size in MB, Html_Start_Page, Entity_Type, Story_Id and Thumbnail_URL.
     */
    public static final class DigitalAssetHeader implements BaseColumns {
        public static final String TABLE_NAME = "mst_Asset_Header";
        public static final String DA_CODE = "DA_Code";
        public static final String ASSET_ID = "Asset_Id";
        public static final String DA_NAME = "DA_Name";
        public static final String DA_DESCRIPTION = "DA_Description";
        public static final String DOC_TYPE = "Doc_Type";
        public static final String DA_ONLINE_URL = "DA_Online_URL";
        public static final String DA_OFFLINE_URL = "DA_Offline_URL";
        public static final String IS_DOWNLOADABLE = "Is_Downloadable";
        /**
         * The string is Is_Shareable, spelled differently from the constant name IS_SHARABLE, so
         * only the constant reliably gives the column name.
         */
        public static final String IS_SHARABLE = "Is_Shareable";
        public static final String EFFECTIVE_FROM = "Effective_From";
        /**
         * The value EFFECTIVE_TO is all upper case, unlike Effective_From. MCStoryHeader declares
         * the same pair of strings.
         */
        public static final String EFFECTIVE_TO = "EFFECTIVE_TO";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String NUMBER_OF_PARTS = "Number_Of_Parts";
        public static final String TOTAL_DURATION_IN_SECONDS = "Total_Duration_in_Seconds";
        public static final String HTML_START_PAGE = "Html_Start_Page";
        public static final String DA_SIZE_IN_MB = "DA_Size_in_MB";
        public static final String IS_DOWNLOADED = "Is_Downloaded";
        public static final String IS_VIEWABLE = "Is_Viewable";
        public static final String DA_FILENAME = "DA_FileName";
        public static final String STORY_ID = "Story_Id";
        public static final String THUMBNAIL_URL = "Thumbnail_URL";
    }

    /**
     * Column names for mst_Asset_Product_Mapping. They combine DA_Code and DA_Name with product
     * and brand codes and names, an Asset_Product_Mapping_Id and an Active_Status column.
     */
    public static final class DigitalAssetProductMapping implements BaseColumns {
        public static final String TABLE_NAME = "mst_Asset_Product_Mapping";

        public static final String ASSET_PRODUCT_MAPPING_ID = "Asset_Product_Mapping_Id";
        public static final String DA_CODE = "DA_Code";
        public static final String DA_NAME = "DA_Name";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String BRAND_CODE = "Brand_Code";
        public static final String BRAND_NAME = "Brand_Name";
        public static final String ACTIVE_STAUS = "Active_Status";
    }

    /**
     * Column names for mst_Asset_preset: Source_Type, Doc_Type and Encoding_Preset. Unlike the
     * other asset classes, it has no DA_Code column.
     */
    public static final class DigitalAssetPreset implements BaseColumns {

        public static final String TABLE_NAME = "mst_Asset_preset";

        public static final String SOURCE_TYPE = "Source_Type";
        public static final String DOC_TYPE = "Doc_Type";
        public static final String ENCODING_PRESET = "Encoding_Preset";
    }

    /**
     * Despite the class name, the table named here is tran_DCR_EDetailed_Doctor_Delete_Audit. Its
     * columns are DCR_Actual_Date and a doctor's region code, code and name.
     */
    public static final class EDetailing_Doctor_Product_Mapping implements BaseColumns {
        public static final String TABLE_NAME = "tran_DCR_EDetailed_Doctor_Delete_Audit";
        public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static final String DOCTOR_REGION_CODE = "Doctor_Region_Code";
        public static final String DOCTOR_CODE = "Doctor_Code";
        public static final String DOCTOR_NAME = "Doctor_Name";
    }

    /**
     * Column names for mst_Doctor_Product_Mapping. They combine a mapped and a selected region
     * code with product, customer and brand fields, customer status, Mapped_By, MDL_No,
     * prescription and quantity figures, Priority_Order, Ref_Type and MC_Code.
     */
    public static final class Doctor_Product_Mapping implements BaseColumns {
        public static final String TABLE_NAME = "mst_Doctor_Product_Mapping";
        public static final String MAPPED_REGION_CODE = "Mapped_Region_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String PRODUCT_SHORT_NAME = "Product_Short_Name";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String CUSTOMER_NAME = "Customer_Name";
        public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
        public static final String CUSTOMER_STATUS = "Customer_Status";
        public static final String SELECTED_REGION_CODE = "Selected_Region_Code";
        public static final String SUPPORT_QUANTITY = "Potential_Quantity";
        public static final String MAPPED_BY = "Mapped_By";
        public static final String BRAND_NAME = "Brand_Name";
        public static final String MDL_NO = "MDL_No";
        public static final String POTENTIALS_PRESCRIPTIONS = "Potential_Prescriptions";
        public static final String PRIORITY_ORDER = "Priority_Order";
        public static final String REF_TYPE = "Ref_Type";
        public static final String NO_OF_PRESCRIPTIONS = "No_Of_Prescriptions";
        public static final String MC_CODE = "MC_Code";
        public static final String POTENTIAL_QUANTITY = "Support_Quantity";

    }

    /**
     * Column names for tran_Day_Wise_Assets_Detailed: DCR_Actual_Date, customer code and region,
     * DA_Code, a product code and name, and Active_Status.
     */
    public static final class AssetsDetailedProductsDayWise implements BaseColumns {
        public static final String TABLE_NAME = "tran_Day_Wise_Assets_Detailed";
        public static final String DCR_ACTUAL_DATE = "DCR_Actual_Date";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String CUSTOMER_REGION_CODE = "Customer_Region_Code";
        public static final String DA_CODE = "DA_Code";
        public static final String PRODUCT_NAME = "Product_Name";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String ACTIVE_STATUS = "Active_Status";
    }

    /**
     * Column names for tran_ED_Asset_Product_Mapping: DA_Code and Product_Code with
     * Updated_Date_Time and Active_Status. This is a separate table from the
     * mst_Asset_Product_Mapping named by DigitalAssetProductMapping.
     */
    public static final class AssetProductMapping implements BaseColumns {
        public static final String TABLE_NAME = "tran_ED_Asset_Product_Mapping";
        public static final String DA_CODE = "DA_Code";
        public static final String PRODUCT_CODE = "Product_Code";
        public static final String UPDATED_DATETIME = "Updated_Date_Time";
        public static final String ACTIVE_STATUS = "Active_Status";
    }
    /**
     * Column names for tbl_EL_Customer_DA_Feedback. Its region column is region_Code with a
     * lower-case r, and its sync flag is Is_Synched rather than the is_Synced of the analytics
     * classes, so these strings cannot be swapped between classes.
     */
    public static final class CustomerDAFeedback implements BaseColumns{

        public static final String TABLE_NAME = "tbl_EL_Customer_DA_Feedback";
        public static final String DA_CODE = "DA_Code";
        public static final String DA_TYPE = "DA_Type";
        public static final String CUSTOMER_CODE = "Customer_Code";
        public static final String REGION_CODE = "region_Code";
        public static final String UPDATED_DATE = "Updated_Date";
        public static final String FEEDBACK = "Feedback";
        public static final String SOURCE_OF_ENTRY = "Source_Of_Entry";
        public static final String USER_CODE = "User_Code";
        public static final String USER_LIKE = "User_Like";
        public static final String RATING = "Rating";
        public static final String IS_SYNCHED = "Is_Synched";
        public static final String TIME_ZONE = "Time_Zone";
        public static final String UPDATED_DATETIME = "Updated_Datetime";

    }

    /**
     * Column names for mst_MC_Story_header. Story_Id here is the same string used by every other
     * story class and by DAShowListOrder, and a separate Local_Story_Id column is also declared.
     */
    public static final class MCStoryHeader implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String STORY_NAME="Story_Name";
        public static final String LOCAL_STORY_ID="Local_Story_Id";
        public static final String TABLE_NAME="mst_MC_Story_header";
        public static final String NO_OF_ASSETS="No_Of_Assets";
        public static final String EFFECTIVE_FROM="Effective_From";
        public static final String EFFECTIVE_TO="EFFECTIVE_TO";
        public static final String LAST_UPDATED_TIME="Last_updated_time";
        public static final String THUMBNAIL_URL="Thumbnail_Url";
        public static final String IS_MANDATORY="Is_Mandatory";

    }

    /**
     * Column names for mst_MC_Story_Assets, pairing Story_Id and DA_Code with a Display_Order
     * column.
     */
    public static final class MCStoryAssets implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String DA_CODE="DA_Code";
        public static final String DISPLAY_ORDER="Display_Order";
        public static final String TABLE_NAME="mst_MC_Story_Assets";

    }

    /**
     * Column names for tran_MC_Story_Asset_Log: Story_Id, DA_Code, customer code and region,
     * Visit_Datetime and timezone.
     */
    public static final class MCStoryAssetLog implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String DA_CODE="DA_Code";
        public static final String CUSTOMER_CODE="Customer_Code";
        /**
         * The string is Customer_region_Code, with a lower-case region, unlike the
         * Customer_Region_Code declared in the analytics classes.
         */
        public static final String CUSTOMER_REGION_CODE="Customer_region_Code";
        public static final String VISIT_DATETIME="Visit_Datetime";
        public static final String TIMEZONE="timezone";
        public static final String TABLE_NAME="tran_MC_Story_Asset_Log";

    }

    /**
     * Column names for mst_MC_Story_Categories, pairing a Story_Id with a Category_Code.
     */
    public static final class MCStoryCategories implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String CATEGORY_CODE="Category_Code";
        public static final String TABLE_NAME="mst_MC_Story_Categories";

    }

    /**
     * Column names for mst_MC_Story_Specialities, pairing a Story_Id with a Speciality_Code.
     */
    public static final class MCStorySpecialities implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String SPECIALITY_CODE="Speciality_Code";
        public static final String TABLE_NAME="mst_MC_Story_Specialities";

    }

    /**
     * Column names for mst_DA_ShowList_Order. It uses the same Story_Id and Display_Order strings
     * as MCStoryAssets, but its asset column string is Da_Code rather than DA_Code.
     */
    public static final class DAShowListOrder implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String DA_CODE="Da_Code";
        public static final String DISPLAY_ORDER="Display_Order";
        public static final String TABLE_NAME="mst_DA_ShowList_Order";

    }

    /**
     * Column names for mst_Local_Story_header. Compared with MCStoryHeader, it has no effective
     * dates, thumbnail, mandatory flag or Local_Story_Id, and it adds Is_Synced and Active_status.
     */
    public static final class LocalStoryHeader implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String STORY_NAME="Story_Name";
        public static final String TABLE_NAME="mst_Local_Story_header";
        public static final String NO_OF_ASSETS="No_Of_Assets";
        public static final String LAST_UPDATED_TIME="Last_updated_time";
        public static final String IS_SYNCED = "Is_Synced";
        public static final String ACTIVE_STATUS = "Active_status";

    }

    /**
     * Declares the same three column strings as MCStoryAssets, under the table name
     * mst_Local_Story_Assets.
     */
    public static final class LocalStoryAssets implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String DA_CODE="DA_Code";
        public static final String DISPLAY_ORDER="Display_Order";
        public static final String TABLE_NAME="mst_Local_Story_Assets";

    }

    /**
     * Matches MCStoryAssetLog column for column, including Customer_region_Code and timezone; only
     * TABLE_NAME differs.
     */
    public static final class LocalStoryAssetLog implements BaseColumns{

        public static final String STORY_ID="Story_Id";
        public static final String DA_CODE="DA_Code";
        public static final String CUSTOMER_CODE="Customer_Code";
        public static final String CUSTOMER_REGION_CODE="Customer_region_Code";
        public static final String VISIT_DATETIME="Visit_Datetime";
        public static final String TIMEZONE="timezone";
        public static final String TABLE_NAME="tran_Local_Story_Asset_Log";

    }

}
