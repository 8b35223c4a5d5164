/*
 * Holds one entry of the monthly report as a plain mutable data holder. It keeps string-typed
 * user, doctor, visit, date and location values plus five child lists, whose elements are the
 * inner classes below. Sample entries carry their own list of LstUserProductBatch, and
 * LstPOBDetail entries carry a list of LstPOBOrderDetail, giving a three-level tree. No method
 * validates, converts or copies anything: every setter stores its argument as given and every
 * getter returns the stored value, so consumers must handle nulls and parse the string fields
 * themselves.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import java.util.List;

/**
 * The inner classes are non-static, so creating one outside an instance method needs an existing
 * outer object, as in report.new LstSampleDetail(), and each child holds an implicit reference to
 * that outer object.
 */
public class MonthlyNewreportdetails {

    private String User_Name;
    private String User_Type;
    private String Visit_Mode;
    private String Doctor_Visit_Time;
    private String Business_Status_Name;
    private String Call_Objective_Name;
    /**
     * Latitude and Longitude are kept as text, so a value such as "12.97" must go through
     * Double.parseDouble before any numeric use; a null value throws NullPointerException there
     * and an empty one throws NumberFormatException.
     */
    private String Latitude;
    /**
     * The three date fields are unparsed strings; nothing here checks that DCR_Start_Date precedes
     * DCR_End_Date or that DCR_Actual_Date falls between them.
     */
    private String DCR_Actual_Date;
    private String Longitude;
    private String Business_Potential;
    /**
     * POB_Amount is text as well, and no code here sums the per-line Product_Amount values of the
     * POB entries into it, so the two are only consistent if the supplier of the data made them
     * so.
     */
    private String POB_Amount;
    /**
     * Flag also exists in the sample and detailed-product entries; each is a separate string and
     * none is interpreted by this code.
     */
    private String Flag;
    private String DCR_Start_Date;
    private String DCR_End_Date;
    /**
     * The codes are plain strings; no code here uses them as keys, so duplicate records in one
     * list go undetected.
     */
    private String User_Code;
    private String Doctor_Code;
    private String Doctor_Region_Code;
    private String Customer_Entity_Type;
    /**
     * Each child list starts as null rather than empty, so a record whose list was never set
     * returns null from its getter and loops must check for that before iterating.
     */
    private List<LstAccompanistDetail> lstAccompanistDetails = null;
    private List<LstSampleDetail> lstSampleDetails = null;
    private List<LstDetailedProductsDetail> lstDetailedProductsDetails = null;
    private List<LstEDetailingDetail> lstEDetailingDetails = null;
    private List<LstPOBDetail> lstPOBDetails = null;

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        this.User_Name = user_Name;
    }

    public String getUser_Type() {
        return User_Type;
    }

    public void setUser_Type(String user_Type) {
        this.User_Type = user_Type;
    }

    public String getVisit_Mode() {
        return Visit_Mode;
    }

    public void setVisit_Mode(String visit_Mode) {
        this.Visit_Mode = visit_Mode;
    }

    public String getDoctor_Visit_Time() {
        return Doctor_Visit_Time;
    }

    public void setDoctor_Visit_Time(String doctor_Visit_Time) {
        this.Doctor_Visit_Time = doctor_Visit_Time;
    }

    public String getBusiness_Status_Name() {
        return Business_Status_Name;
    }

    public void setBusiness_Status_Name(String business_Status_Name) {
        this.Business_Status_Name = business_Status_Name;
    }

    public String getCall_Objective_Name() {
        return Call_Objective_Name;
    }

    public void setCall_Objective_Name(String call_Objective_Name) {
        this.Call_Objective_Name = call_Objective_Name;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getBusiness_Potential() {
        return Business_Potential;
    }

    public void setBusiness_Potential(String business_Potential) {
        this.Business_Potential = business_Potential;
    }

    public String getPOB_Amount() {
        return POB_Amount;
    }

    public void setPOB_Amount(String POB_Amount) {
        this.POB_Amount = POB_Amount;
    }

    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        this.Flag = flag;
    }

    public String getDCR_Start_Date() {
        return DCR_Start_Date;
    }

    public void setDCR_Start_Date(String DCR_Start_Date) {
        this.DCR_Start_Date = DCR_Start_Date;
    }

    public String getDCR_End_Date() {
        return DCR_End_Date;
    }

    public void setDCR_End_Date(String DCR_End_Date) {
        this.DCR_End_Date = DCR_End_Date;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        this.Doctor_Code = doctor_Code;
    }

    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public void setDoctor_Region_Code(String doctor_Region_Code) {
        this.Doctor_Region_Code = doctor_Region_Code;
    }

    public String getCustomer_Entity_Type() {
        return Customer_Entity_Type;
    }

    public void setCustomer_Entity_Type(String customer_Entity_Type) {
        this.Customer_Entity_Type = customer_Entity_Type;
    }

    /**
     * Returns the stored reference itself, so changes the caller makes to the returned list are
     * changes to this record.
     */
    public List<LstAccompanistDetail> getLstAccompanistDetails() {
        return lstAccompanistDetails;
    }

    /**
     * Keeps the caller's list object rather than a copy, so later adds or removes on that list
     * show up in this record too.
     */
    public void setLstAccompanistDetails(List<LstAccompanistDetail> lstAccompanistDetails) {
        this.lstAccompanistDetails = lstAccompanistDetails;
    }

    public List<LstSampleDetail> getLstSampleDetails() {
        return lstSampleDetails;
    }

    public void setLstSampleDetails(List<LstSampleDetail> lstSampleDetails) {
        this.lstSampleDetails = lstSampleDetails;
    }

    public List<LstDetailedProductsDetail> getLstDetailedProductsDetails() {
        return lstDetailedProductsDetails;
    }

    public void setLstDetailedProductsDetails(List<LstDetailedProductsDetail> lstDetailedProductsDetails) {
        this.lstDetailedProductsDetails = lstDetailedProductsDetails;
    }

    public List<LstEDetailingDetail> getLstEDetailingDetails() {
        return lstEDetailingDetails;
    }

    public void setLstEDetailingDetails(List<LstEDetailingDetail> lstEDetailingDetails) {
        this.lstEDetailingDetails = lstEDetailingDetails;
    }

    public List<LstPOBDetail> getLstPOBDetails() {
        return lstPOBDetails;
    }

    public void setLstPOBDetails(List<LstPOBDetail> lstPOBDetails) {
        this.lstPOBDetails = lstPOBDetails;
    }


    /**
     * The fields are declared after the accessors, which Java allows. Each entry has its own
     * Dcr_Actual_date string, separate from the parent's DCR_Actual_Date, and nothing keeps the
     * two equal.
     */
    public class LstAccompanistDetail {

        private String Dcr_Actual_date;

        public String getDcr_Actual_date() {
            return Dcr_Actual_date;
        }

        /**
         * Assigning without this works only because the parameter name differs in case from the
         * field; renaming the parameter to match exactly would turn this into a self-assignment
         * and leave the field unchanged.
         */
        public void setDcr_Actual_date(String dcr_Actual_date) {
            Dcr_Actual_date = dcr_Actual_date;
        }

        public String getAcc_User_Name() {
            return Acc_User_Name;
        }

        public void setAcc_User_Name(String acc_User_Name) {
            Acc_User_Name = acc_User_Name;
        }

        public String getAcc_User_Type_Name() {
            return Acc_User_Type_Name;
        }

        public void setAcc_User_Type_Name(String acc_User_Type_Name) {
            Acc_User_Type_Name = acc_User_Type_Name;
        }

        public String getAcc_Region_Name() {
            return Acc_Region_Name;
        }

        public void setAcc_Region_Name(String acc_Region_Name) {
            Acc_Region_Name = acc_Region_Name;
        }

        private String Acc_User_Name;
        private String Acc_User_Type_Name;
        private String Acc_Region_Name;

    }

    /**
     * Holds one sample line. Its batch list forms the third level of the tree.
     */
    public class LstSampleDetail {

        private String Dcr_Actual_Date;
        private String Flag;
        private String Product_Code;
        private String Product_Name;
        /**
         * Quantity is a boxed Integer and reads null until set; unboxing it to an int, for example
         * when summing quantities, throws NullPointerException in that case.
         */
        private Integer Quantity;
        private String Remarks;
        private List<LstUserProductBatch> lstBatchDetail = null;

        /**
         * The accessor pair is named lstuserproductbatch, but it reads and writes the field
         * lstBatchDetail, so code that maps by accessor name and code that maps by field name see
         * different property names.
         */
        public List<LstUserProductBatch> getLstuserproductbatch() {
            return lstBatchDetail;
        }

        public void setLstuserproductbatch(List<LstUserProductBatch> lstuserproductbatch) {
            this.lstBatchDetail = lstuserproductbatch;
        }

        public String getDcr_Actual_Date() {
            return Dcr_Actual_Date;
        }

        /**
         * Here the parameter has the field's exact name, so this. is required; without it the
         * parameter would be assigned to itself and the field would stay null.
         */
        public void setDcr_Actual_Date(String Dcr_Actual_Date) {
            this.Dcr_Actual_Date = Dcr_Actual_Date;
        }

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String Flag) {
            this.Flag = Flag;
        }

        public String getProduct_Code() {
            return Product_Code;
        }

        public void setProduct_Code(String Product_Code) {
            this.Product_Code = Product_Code;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public void setProduct_Name(String Product_Name) {
            this.Product_Name = Product_Name;
        }

        public Integer getQuantity() {
            return Quantity;
        }

        public void setQuantity(Integer Quantity) {
            this.Quantity = Quantity;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

    }

    /**
     * Business_Status_ID and Business_Status_Name are stored independently, with nothing checking
     * that they match. BusinessPotential here is separate from the parent's Business_Potential.
     */
    public class LstDetailedProductsDetail {


        private String Flag;
        private String Dcr_Actual_Date;
        private String Product_Code;
        private String Product_Name;
        /**
         * Boxed Integer, so the value is null until set and must be checked before unboxing.
         */
        private Integer Business_Status_ID;
        private String Business_Status_Name;
        private String Business_Status_Remarks;
        private String BusinessPotential;

        public String getFlag() {
            return Flag;
        }

        public void setFlag(String flag) {
            Flag = flag;
        }

        public String getDcr_Actual_Date() {
            return Dcr_Actual_Date;
        }

        public void setDcr_Actual_Date(String dcr_Actual_Date) {
            Dcr_Actual_Date = dcr_Actual_Date;
        }

        public String getProduct_Code() {
            return Product_Code;
        }

        public void setProduct_Code(String product_Code) {
            Product_Code = product_Code;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public void setProduct_Name(String product_Name) {
            Product_Name = product_Name;
        }

        public Integer getBusiness_Status_ID() {
            return Business_Status_ID;
        }

        public void setBusiness_Status_ID(Integer business_Status_ID) {
            Business_Status_ID = business_Status_ID;
        }

        public String getBusiness_Status_Name() {
            return Business_Status_Name;
        }

        public void setBusiness_Status_Name(String business_Status_Name) {
            Business_Status_Name = business_Status_Name;
        }

        public String getBusiness_Status_Remarks() {
            return Business_Status_Remarks;
        }

        public void setBusiness_Status_Remarks(String business_Status_Remarks) {
            Business_Status_Remarks = business_Status_Remarks;
        }

        public String getBusinessPotential() {
            return BusinessPotential;
        }

        public void setBusinessPotential(String businessPotential) {
            BusinessPotential = businessPotential;
        }


    }

    /**
     * Every field is text, including Detailed_Time_Duration, so totalling durations across entries
     * needs parsing first.
     */
    public class LstEDetailingDetail {

        private String Asset_Name;
        private String Detailed_Time_Duration;
        private String Asset_Type;
        private String DA_Code;

        public String getAsset_Name() {
            return Asset_Name;
        }

        public void setAsset_Name(String asset_Name) {
            Asset_Name = asset_Name;
        }

        public String getDetailed_Time_Duration() {
            return Detailed_Time_Duration;
        }

        public void setDetailed_Time_Duration(String detailed_Time_Duration) {
            Detailed_Time_Duration = detailed_Time_Duration;
        }

        public String getAsset_Type() {
            return Asset_Type;
        }

        public void setAsset_Type(String asset_Type) {
            Asset_Type = asset_Type;
        }

        public String getDA_Code() {
            return DA_Code;
        }

        public void setDA_Code(String DA_Code) {
            this.DA_Code = DA_Code;
        }
    }

    /**
     * Its order lines are stored in Orderdetails but exposed through getLstPOBDetails and
     * setLstPOBDetails. Those are the same accessor names the outer class uses for its own POB
     * list, but with a different element type.
     */
    public class LstPOBDetail {

        private String Stockiest_Name;
        private String Order_Due_Date;
        private String Remarks;
        /**
         * Null until set, like the parent's lists, so callers must check before iterating the
         * order lines.
         */
        private List<LstPOBOrderDetail> Orderdetails = null;

        public String getStockiest_Name() {
            return Stockiest_Name;
        }

        public void setStockiest_Name(String stockiest_Name) {
            Stockiest_Name = stockiest_Name;
        }

        public String getOrder_Due_Date() {
            return Order_Due_Date;
        }

        public void setOrder_Due_Date(String order_Due_Date) {
            Order_Due_Date = order_Due_Date;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public List<LstPOBOrderDetail> getLstPOBDetails() {
            return Orderdetails;
        }

        public void setLstPOBDetails(List<LstPOBOrderDetail> order) {
            Orderdetails = order;
        }

    }

    /**
     * Product_Amount is text while rate and quantity are numeric, and no code here derives one
     * from the others: rate 12.5 with quantity 4 gives an amount of "50" only if the data already
     * says so.
     */
    public class LstPOBOrderDetail {

        /**
         * A primitive double, so it reads 0.0 when never set, unlike Product_Qty, which reads
         * null.
         */
        private double Product_Unit_Rate;
        private String Product_Name;
        private String Product_Amount;
        private Integer Product_Qty;

        public Integer getProduct_Qty() {
            return Product_Qty;
        }

        public void setProduct_Qty(Integer product_Qty) {
            Product_Qty = product_Qty;
        }

        public double getProduct_Unit_Rate() {
            return Product_Unit_Rate;
        }

        /**
         * The Integer argument is unboxed and widened into the double field, so passing 12 reads
         * back as 12.0. A null argument throws NullPointerException, and fractional rates cannot
         * be set through this method.
         */
        public void setProduct_Unit_Rate(Integer product_Unit_Rate) {
            Product_Unit_Rate = product_Unit_Rate;
        }

        public String getProduct_Name() {
            return Product_Name;
        }

        public void setProduct_Name(String product_Name) {
            Product_Name = product_Name;
        }

        public String getProduct_Amount() {
            return Product_Amount;
        }

        public void setProduct_Amount(String product_Amount) {
            Product_Amount = product_Amount;
        }

    }

    /**
     * Declared directly in the outer class rather than inside LstSampleDetail, so its implicit
     * enclosing instance is the report record, not the sample line whose list holds it.
     */
    public class LstUserProductBatch {

        private String Batch_Number;
        private Integer Batch_Current_Stock;

        public String getBatch_Number() {
            return Batch_Number;
        }

        public void setBatch_Number(String batch_Number) {
            Batch_Number = batch_Number;
        }

        public Integer getBatch_Current_Stock() {
            return Batch_Current_Stock;
        }

        /**
         * Stock is boxed, so null means never set, as distinct from zero stock.
         */
        public void setBatch_Current_Stock(Integer batch_Current_Stock) {
            Batch_Current_Stock = batch_Current_Stock;
        }

    }
}
