package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * A digital (e-detailing) asset and its analytics: the asset header, its story and products, and the customer-wise detailing figures.
 */
public class DigitalAssets implements Serializable {
    private String Active_Status;
    private String Asset_For;
    private String Asset_Name;
    private int Asset_Type;
    private String Brand_Code;
    private String Brand_Name;
    private String Category_Code;
    private String Category_Name;
    private String CustomerImage_URL;
    private String CustomerNameFirstChar;
    private boolean CustomerNameHeader;
    private String Customer_Category_Code;
    private String Customer_Category_Name;
    private String Customer_Code;
    private int Customer_Detailed_Id;
    private String Customer_Entity_Type;
    private String Customer_MDL_Number;
    private String Customer_Met_EndTime;
    private String Customer_Met_StartTime;
    private String Customer_Name;
    private String Customer_Region_Code;
    private String Customer_Speciality_Code;
    private String Customer_Speciality_Name;
    private int DA_Code;
    private String DA_Description;
    private String DA_FileName;
    private String DA_Name;
    private String DA_Offline_URL;
    private String DA_Online_URL;
    private float DA_Size_In_MB;
    private String DA_Tag_Code;
    private String DA_Tag_Name;
    private String DA_Tag_Value;
    private String DA_Thumbnail_URL;
    private int DA_Type;
    private int DCRId;
    private String DCR_Date;
    private String DCR_Visit_Code;
    private String Detailed_Date;
    private String Detailed_DateTime;
    private String Detailed_EndTime;
    private String Detailed_StartTime;
    private int Display_Order;
    private int Doc_Type;
    private long Download_Id;
    private String Effective_From;
    private String Effective_To;
    private String Employee_Name;
    private String EnCoding_Preset;
    private String End_Time;
    private int Entity_Type;
    private String Feedback;
    private String FromDate;
    private String Html_Start_Page;
    private int Id;
    private int Image_Id;
    private String Image_Name;
    private int IsPreview;
    private int IsSynced;
    private int Is_Downloadable;
    private int Is_Downloaded;
    private int Is_Shareable;
    private int Is_Synched;
    private int Is_Viewable;
    private double Latitude;
    private double Lattitude;
    private int Like;
    private String Local_Area;
    private double Longitude;
    private List<DigitalAssets> lstAssetProductMapping;
    private List<DigitalAssets> LstCustomerAsset_Details;
    private long MC_StoryID;
    private String MDL_Number;
    private int Max_Customer_Detailed_Id;
    private int Number_Of_Parts;
    private int Part_Id;
    private String Part_URL;
    private int PlayMode;
    private String Played_DateTime;
    private int Played_Time_Duration;
    private String Player_End_Time;
    private String Player_Start_Time;
    private String Product_Code;
    private String Product_Name;
    private String Punch_OffSet;
    private int Punch_Status;
    private String Punch_TimeZone;
    private int Rating;
    private String Region_Code;
    private String Region_Name;
    private int SessionId;
    private int ShowListId;
    private int ShowOrder;
    private int Source_Of_Entry;
    private String Source_Type;
    private String Speciality_Code;
    private String Speciality_Name;
    private String Start_Time;
    private Story Story;
    private long Story_Id;
    private String Sur_Name;
    private String SyncedDateTime;
    private String Time_Zone;
    private String ToDate;
    private int TotalViewedPage;
    private String Total_Count;
    private int Total_Detail_time_duration;
    private int Total_Duration_in_Seconds;
    private long UD_StoryID;
    private String UTC_DateTime;
    private int UniqueViewedPage;
    private String Updated_Date;
    private String Updated_Datetime;
    private String Uploaded_Date;
    private String User_Code;
    private int User_Like;
    private int ViewType;
    private String Visit_Feedback;
    private int Visit_Id;
    private int Visit_Rating;
    private int Visit_Type;
    private String Visit_Type_Name;
    private boolean AlreadySelected;
    private boolean Selected;
    private String Company_Code;
    private int HDUser_Id;
    private String LocalArea;
    private List<ProductsListModel> ProductList;
    private String Tag_Type;

    public String getActive_Status() {
        return Active_Status;
    }

    public String getAsset_For() {
        return Asset_For;
    }

    public String getAsset_Name() {
        return Asset_Name;
    }

    public int getAsset_Type() {
        return Asset_Type;
    }

    public String getBrand_Code() {
        return Brand_Code;
    }

    public void setBrand_Code(String brand_Code) {
        this.Brand_Code = brand_Code;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String brand_Name) {
        this.Brand_Name = brand_Name;
    }

    public String getCategory_Code() {
        return Category_Code;
    }

    public void setCategory_Code(String category_Code) {
        this.Category_Code = category_Code;
    }

    public String getCategory_Name() {
        return Category_Name;
    }

    public void setCategory_Name(String category_Name) {
        this.Category_Name = category_Name;
    }

    public String getCustomerImage_URL() {
        return CustomerImage_URL;
    }

    public String getCustomerNameFirstChar() {
        return CustomerNameFirstChar;
    }

    public void setCustomerNameFirstChar(String customerNameFirstChar) {
        this.CustomerNameFirstChar = customerNameFirstChar;
    }

    public boolean getCustomerNameHeader() {
        return CustomerNameHeader;
    }

    public void setCustomerNameHeader(boolean customerNameHeader) {
        this.CustomerNameHeader = customerNameHeader;
    }

    public String getCustomer_Category_Code() {
        return Customer_Category_Code;
    }

    public void setCustomer_Category_Code(String customer_Category_Code) {
        this.Customer_Category_Code = customer_Category_Code;
    }

    public String getCustomer_Category_Name() {
        return Customer_Category_Name;
    }

    public void setCustomer_Category_Name(String customer_Category_Name) {
        this.Customer_Category_Name = customer_Category_Name;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        this.Customer_Code = customer_Code;
    }

    public int getCustomer_Detailed_Id() {
        return Customer_Detailed_Id;
    }

    public void setCustomer_Detailed_Id(int customer_Detailed_Id) {
        this.Customer_Detailed_Id = customer_Detailed_Id;
    }

    public String getCustomer_Entity_Type() {
        return Customer_Entity_Type;
    }

    public String getCustomer_MDL_Number() {
        return Customer_MDL_Number;
    }

    public void setCustomer_MDL_Number(String customer_MDL_Number) {
        this.Customer_MDL_Number = customer_MDL_Number;
    }

    public String getCustomer_Met_EndTime() {
        return Customer_Met_EndTime;
    }

    public void setCustomer_Met_EndTime(String customer_Met_EndTime) {
        this.Customer_Met_EndTime = customer_Met_EndTime;
    }

    public String getCustomer_Met_StartTime() {
        return Customer_Met_StartTime;
    }

    public void setCustomer_Met_StartTime(String customer_Met_StartTime) {
        this.Customer_Met_StartTime = customer_Met_StartTime;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        this.Customer_Name = customer_Name;
    }

    public String getCustomer_Region_Code() {
        return Customer_Region_Code;
    }

    public void setCustomer_Region_Code(String customer_Region_Code) {
        this.Customer_Region_Code = customer_Region_Code;
    }

    public String getCustomer_Speciality_Code() {
        return Customer_Speciality_Code;
    }

    public void setCustomer_Speciality_Code(String customer_Speciality_Code) {
        this.Customer_Speciality_Code = customer_Speciality_Code;
    }

    public String getCustomer_Speciality_Name() {
        return Customer_Speciality_Name;
    }

    public void setCustomer_Speciality_Name(String customer_Speciality_Name) {
        this.Customer_Speciality_Name = customer_Speciality_Name;
    }

    public int getDA_Code() {
        return DA_Code;
    }

    public void setDA_Code(int dA_Code) {
        this.DA_Code = dA_Code;
    }

    public String getDA_Description() {
        return DA_Description;
    }

    public void setDA_Description(String dA_Description) {
        this.DA_Description = dA_Description;
    }

    public String getDA_FileName() {
        return DA_FileName;
    }

    public void setDA_FileName(String dA_FileName) {
        this.DA_FileName = dA_FileName;
    }

    public String getDA_Name() {
        return DA_Name;
    }

    public void setDA_Name(String dA_Name) {
        this.DA_Name = dA_Name;
    }

    public String getDA_Offline_URL() {
        return DA_Offline_URL;
    }

    public void setDA_Offline_URL(String dA_Offline_URL) {
        this.DA_Offline_URL = dA_Offline_URL;
    }

    public String getDA_Online_URL() {
        return DA_Online_URL;
    }

    public void setDA_Online_URL(String dA_Online_URL) {
        this.DA_Online_URL = dA_Online_URL;
    }

    public float getDA_Size_In_MB() {
        return DA_Size_In_MB;
    }

    public void setDA_Size_In_MB(float dA_Size_In_MB) {
        this.DA_Size_In_MB = dA_Size_In_MB;
    }

    public String getDA_Tag_Code() {
        return DA_Tag_Code;
    }

    public String getDA_Tag_Name() {
        return DA_Tag_Name;
    }

    public String getDA_Tag_Value() {
        return DA_Tag_Value;
    }

    public void setDA_Tag_Value(String dA_Tag_Value) {
        this.DA_Tag_Value = dA_Tag_Value;
    }

    public String getDA_Thumbnail_URL() {
        return DA_Thumbnail_URL;
    }

    public void setDA_Thumbnail_URL(String dA_Thumbnail_URL) {
        this.DA_Thumbnail_URL = dA_Thumbnail_URL;
    }

    public int getDA_Type() {
        return DA_Type;
    }

    public void setDA_Type(int dA_Type) {
        this.DA_Type = dA_Type;
    }

    public int getDCRId() {
        return DCRId;
    }

    public String getDCR_Date() {
        return DCR_Date;
    }

    public String getDCR_Visit_Code() {
        return DCR_Visit_Code;
    }

    public String getDetailed_Date() {
        return Detailed_Date;
    }

    public void setDetailed_Date(String detailed_Date) {
        this.Detailed_Date = detailed_Date;
    }

    public String getDetailed_DateTime() {
        return Detailed_DateTime;
    }

    public void setDetailed_DateTime(String detailed_DateTime) {
        this.Detailed_DateTime = detailed_DateTime;
    }

    public String getDetailed_EndTime() {
        return Detailed_EndTime;
    }

    public void setDetailed_EndTime(String detailed_EndTime) {
        this.Detailed_EndTime = detailed_EndTime;
    }

    public String getDetailed_StartTime() {
        return Detailed_StartTime;
    }

    public void setDetailed_StartTime(String detailed_StartTime) {
        this.Detailed_StartTime = detailed_StartTime;
    }

    public int getDisplay_Order() {
        return Display_Order;
    }

    public void setDisplay_Order(int display_Order) {
        this.Display_Order = display_Order;
    }

    public int getDoc_Type() {
        return Doc_Type;
    }

    public void setDoc_Type(int doc_Type) {
        this.Doc_Type = doc_Type;
    }

    public long getDownload_Id() {
        return Download_Id;
    }

    public void setDownload_Id(long download_Id) {
        this.Download_Id = download_Id;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public void setEffective_From(String effective_From) {
        this.Effective_From = effective_From;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public void setEffective_To(String effective_To) {
        this.Effective_To = effective_To;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        this.Employee_Name = employee_Name;
    }

    public String getEnCoding_Preset() {
        return EnCoding_Preset;
    }

    public String getEnd_Time() {
        return End_Time;
    }

    public int getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(int entity_Type) {
        this.Entity_Type = entity_Type;
    }

    public String getFeedback() {
        return Feedback;
    }

    public void setFeedback(String feedback) {
        this.Feedback = feedback;
    }

    public String getFromDate() {
        return FromDate;
    }

    public String getHtml_Start_Page() {
        return Html_Start_Page;
    }

    public void setHtml_Start_Page(String html_Start_Page) {
        this.Html_Start_Page = html_Start_Page;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public int getImage_Id() {
        return Image_Id;
    }

    public String getImage_Name() {
        return Image_Name;
    }

    public int getIsPreview() {
        return IsPreview;
    }

    public void setIsPreview(int isPreview) {
        this.IsPreview = isPreview;
    }

    public int getIsSynced() {
        return IsSynced;
    }

    public void setIsSynced(int isSynced) {
        this.IsSynced = isSynced;
    }

    public int getIs_Downloadable() {
        return Is_Downloadable;
    }

    public void setIs_Downloadable(int is_Downloadable) {
        this.Is_Downloadable = is_Downloadable;
    }

    public int getIs_Downloaded() {
        return Is_Downloaded;
    }

    public void setIs_Downloaded(int is_Downloaded) {
        this.Is_Downloaded = is_Downloaded;
    }

    public int getIs_Shareable() {
        return Is_Shareable;
    }

    public void setIs_Shareable(int is_Shareable) {
        this.Is_Shareable = is_Shareable;
    }

    public int getIs_Synched() {
        return Is_Synched;
    }

    public void setIs_Synched(int is_Synched) {
        this.Is_Synched = is_Synched;
    }

    public int getIs_Viewable() {
        return Is_Viewable;
    }

    public void setIs_Viewable(int is_Viewable) {
        this.Is_Viewable = is_Viewable;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLattitude() {
        return Lattitude;
    }

    public void setLattitude(double lattitude) {
        this.Lattitude = lattitude;
    }

    public int getLike() {
        return Like;
    }

    public void setLike(int like) {
        this.Like = like;
    }

    public String getLocal_Area() {
        return Local_Area;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

    public List<DigitalAssets> getLstAssetProductMapping() {
        return lstAssetProductMapping;
    }

    public List<DigitalAssets> getLstCustomerAsset_Details() {
        return LstCustomerAsset_Details;
    }

    public long getMC_StoryID() {
        return MC_StoryID;
    }

    public void setMC_StoryID(long mC_StoryID) {
        this.MC_StoryID = mC_StoryID;
    }

    public String getMDL_Number() {
        return MDL_Number;
    }

    public void setMDL_Number(String mDL_Number) {
        this.MDL_Number = mDL_Number;
    }

    public int getMax_Customer_Detailed_Id() {
        return Max_Customer_Detailed_Id;
    }

    public int getNumber_Of_Parts() {
        return Number_Of_Parts;
    }

    public void setNumber_Of_Parts(int number_Of_Parts) {
        this.Number_Of_Parts = number_Of_Parts;
    }

    public int getPart_Id() {
        return Part_Id;
    }

    public void setPart_Id(int part_Id) {
        this.Part_Id = part_Id;
    }

    public String getPart_URL() {
        return Part_URL;
    }

    public void setPart_URL(String part_URL) {
        this.Part_URL = part_URL;
    }

    public int getPlayMode() {
        return PlayMode;
    }

    public void setPlayMode(int playMode) {
        this.PlayMode = playMode;
    }

    public String getPlayed_DateTime() {
        return Played_DateTime;
    }

    public int getPlayed_Time_Duration() {
        return Played_Time_Duration;
    }

    public void setPlayed_Time_Duration(int played_Time_Duration) {
        this.Played_Time_Duration = played_Time_Duration;
    }

    public String getPlayer_End_Time() {
        return Player_End_Time;
    }

    public void setPlayer_End_Time(String player_End_Time) {
        this.Player_End_Time = player_End_Time;
    }

    public String getPlayer_Start_Time() {
        return Player_Start_Time;
    }

    public void setPlayer_Start_Time(String player_Start_Time) {
        this.Player_Start_Time = player_Start_Time;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        this.Product_Code = product_Code;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        this.Product_Name = product_Name;
    }

    public String getPunch_OffSet() {
        return Punch_OffSet;
    }

    public void setPunch_OffSet(String punch_OffSet) {
        this.Punch_OffSet = punch_OffSet;
    }

    public int getPunch_Status() {
        return Punch_Status;
    }

    public void setPunch_Status(int punch_Status) {
        this.Punch_Status = punch_Status;
    }

    public String getPunch_TimeZone() {
        return Punch_TimeZone;
    }

    public void setPunch_TimeZone(String punch_TimeZone) {
        this.Punch_TimeZone = punch_TimeZone;
    }

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        this.Rating = rating;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public int getSessionId() {
        return SessionId;
    }

    public void setSessionId(int sessionId) {
        this.SessionId = sessionId;
    }

    public int getShowListId() {
        return ShowListId;
    }

    public void setShowListId(int showListId) {
        this.ShowListId = showListId;
    }

    public int getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(int showOrder) {
        this.ShowOrder = showOrder;
    }

    public int getSource_Of_Entry() {
        return Source_Of_Entry;
    }

    public void setSource_Of_Entry(int source_Of_Entry) {
        this.Source_Of_Entry = source_Of_Entry;
    }

    public String getSource_Type() {
        return Source_Type;
    }

    public String getSpeciality_Code() {
        return Speciality_Code;
    }

    public void setSpeciality_Code(String speciality_Code) {
        this.Speciality_Code = speciality_Code;
    }

    public String getSpeciality_Name() {
        return Speciality_Name;
    }

    public void setSpeciality_Name(String speciality_Name) {
        this.Speciality_Name = speciality_Name;
    }

    public String getStart_Time() {
        return Start_Time;
    }

    public Story getStory() {
        return Story;
    }

    public void setStory(Story story) {
        this.Story = story;
    }

    public long getStory_Id() {
        return Story_Id;
    }

    public void setStory_Id(long story_Id) {
        this.Story_Id = story_Id;
    }

    public String getSur_Name() {
        return Sur_Name;
    }

    public void setSur_Name(String sur_Name) {
        this.Sur_Name = sur_Name;
    }

    public String getSyncedDateTime() {
        return SyncedDateTime;
    }

    public void setSyncedDateTime(String syncedDateTime) {
        this.SyncedDateTime = syncedDateTime;
    }

    public String getTime_Zone() {
        return Time_Zone;
    }

    public void setTime_Zone(String time_Zone) {
        this.Time_Zone = time_Zone;
    }

    public String getToDate() {
        return ToDate;
    }

    public int getTotalViewedPage() {
        return TotalViewedPage;
    }

    public void setTotalViewedPage(int totalViewedPage) {
        this.TotalViewedPage = totalViewedPage;
    }

    public String getTotal_Count() {
        return Total_Count;
    }

    public int getTotal_Detail_time_duration() {
        return Total_Detail_time_duration;
    }

    public int getTotal_Duration_in_Seconds() {
        return Total_Duration_in_Seconds;
    }

    public void setTotal_Duration_in_Seconds(int total_Duration_in_Seconds) {
        this.Total_Duration_in_Seconds = total_Duration_in_Seconds;
    }

    public long getUD_StoryID() {
        return UD_StoryID;
    }

    public void setUD_StoryID(long uD_StoryID) {
        this.UD_StoryID = uD_StoryID;
    }

    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String uTC_DateTime) {
        this.UTC_DateTime = uTC_DateTime;
    }

    public int getUniqueViewedPage() {
        return UniqueViewedPage;
    }

    public void setUniqueViewedPage(int uniqueViewedPage) {
        this.UniqueViewedPage = uniqueViewedPage;
    }

    public String getUpdated_Date() {
        return Updated_Date;
    }

    public void setUpdated_Date(String updated_Date) {
        this.Updated_Date = updated_Date;
    }

    public String getUpdated_Datetime() {
        return Updated_Datetime;
    }

    public void setUpdated_Datetime(String updated_Datetime) {
        this.Updated_Datetime = updated_Datetime;
    }

    public String getUploaded_Date() {
        return Uploaded_Date;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public int getUser_Like() {
        return User_Like;
    }

    public void setUser_Like(int user_Like) {
        this.User_Like = user_Like;
    }

    public int getViewType() {
        return ViewType;
    }

    public void setViewType(int viewType) {
        this.ViewType = viewType;
    }

    public String getVisit_Feedback() {
        return Visit_Feedback;
    }

    public void setVisit_Feedback(String visit_Feedback) {
        this.Visit_Feedback = visit_Feedback;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public int getVisit_Rating() {
        return Visit_Rating;
    }

    public void setVisit_Rating(int visit_Rating) {
        this.Visit_Rating = visit_Rating;
    }

    public int getVisit_Type() {
        return Visit_Type;
    }

    public void setVisit_Type(int visit_Type) {
        this.Visit_Type = visit_Type;
    }

    public String getVisit_Type_Name() {
        return Visit_Type_Name;
    }

    public void setVisit_Type_Name(String visit_Type_Name) {
        this.Visit_Type_Name = visit_Type_Name;
    }

    public boolean isAlreadySelected() {
        return AlreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        this.AlreadySelected = alreadySelected;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }

    public void setCompany_Code(String company_Code) {
        this.Company_Code = company_Code;
    }

    public void setHDUser_Id(int hDUser_Id) {
        this.HDUser_Id = hDUser_Id;
    }

    public void setLocalArea(String localArea) {
        this.LocalArea = localArea;
    }

    public void setProductList(List<ProductsListModel> productList) {
        this.ProductList = productList;
    }

    public void setTag_Type(String tag_Type) {
        this.Tag_Type = tag_Type;
    }
}
