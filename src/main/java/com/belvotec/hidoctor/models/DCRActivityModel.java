/*
 * A mutable, Serializable data holder for one activity entry and for the nested list records that
 * go with it: campaign headers and their activity and product details, customer activities,
 * business statuses, practice modes and call objectives. Apart from
 * CustomerBusinessCategory.toString, every method is a plain getter or setter over one field, so
 * there is no shared logic and no required call order. Values pass straight through and are never
 * checked or converted. Several nested classes are inner (non-static), so each of their instances
 * is bound to an enclosing object. CustomerBusinessCategory, lstBusinessStatus and lstPracticeMode
 * are static and stand alone.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a member changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class DCRActivityModel implements Serializable {
    /**
     * These fields are public and also have setters, so any class can write them directly and
     * bypass the setters; a future setter-side check would not cover those direct writes.
     */
    public String DCR_Code;
    public String DCR_Actual_Date;
    public String User_Code;
    public String Flag;
    /**
     * The int ids here default to 0 when never set, so a stored 0 cannot be told apart from "not
     * assigned"; callers that need that difference must track it elsewhere.
     */
    public int Visit_Id;
    public int DCR_Id;
    public int Customer_Activity_ID;
    public String Customer_Entity_Type_Description;
    public int Customer_Entity_Type;
    public String Customer_Code;
    public int Activity_Id;
    public String Activity_Remarks;
    public int Activity_Status;
    public String Activity_Name;
    public String Campaign_Code;
    public String Campaign_Name;
    public String DCR_Visit_Code;
    /**
     * Package-private fields can be written by any class in com.belvotec.hidoctor.models without
     * going through an accessor.
     */
    int Reminder_Id;
    /**
     * MC_Remark, MC_Activity_Id and Company_code are reachable only through their accessors from
     * outside the package, yet MC_Activity_Status below is public, so the MC_ fields differ in how
     * they can be written.
     */
    String MC_Remark;
    int MC_Activity_Id;
    public int MC_Activity_Status;
    String Company_code;
    /**
     * AlreadySelected and isSelected are two independent flags; setting one never changes the
     * other, so code that means "selected" must pick the right one.
     */
    boolean AlreadySelected;
    /**
     * Public and also exposed through isRemarksVisible/setRemarksVisible; both paths write the
     * same field.
     */
    public boolean remarksVisible;
    boolean isSelected;
    String Region_Code_Type;
    int Practice_Mode_ID;
    String Practice_Mode_Name;
    String Visit_code;
    /**
     * With the accessor pair isFromDcrDetailsProduct/setFromDcrDetailsProduct, JavaBeans
     * introspection names this property "fromDcrDetailsProduct", not after the field.
     */
    boolean isFromDcrDetailsProduct;
    private String Call_Activity_Status;
    /**
     * Business_Potential is kept as text, not a number; nothing here parses or checks it.
     */
    public String Business_Potential;
    String Business_Status_Name;
    int Business_Status_Id;
    int Company_Id;
    private String Product_Group_Code;
    private String Product_Group_Name;
    private String DCR_Doctor_Visit_Code;
    private String Ref_Type;
    /**
     * Current_Month_Sale and Expected_Month_Sale are Integer and start as null, so unboxing the
     * getter result into an int throws NullPointerException until a value has been set.
     */
    private Integer Current_Month_Sale;
    private Integer Expected_Month_Sale;
    /**
     * Unlike the two sale fields above, this starts at 0, so getNo_Of_Months unboxes safely unless
     * null is passed to setNo_Of_Months.
     */
    private Integer No_Of_Months = 0;
    private String CME_Product_Name;
    /**
     * This code is an Integer while lstCMEProductDetails.Product_Code is a String, so matching the
     * two needs a conversion; for example 42 and "42" are not equal as objects.
     */
    private Integer CME_Product_Code;
    int _id;
    int Survey_Id;
    /**
     * The validity date is held as plain text; nothing in this class parses or compares it, so its
     * format is whatever the writer supplied.
     */
    String Survey_ValidTo;
    /**
     * showHeader and showHeaderName are set separately, and nothing here keeps them consistent; a
     * name can be present while the flag is false.
     */
    private boolean showHeader;
    private String showHeaderName;
    /**
     * Elements are of this same type, so a model can contain other models, which can in turn
     * contain more, to any depth.
     */
    private List<DCRActivityModel> lstAttendanceCMEproducts;


    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    public int getReminder_Id() {
        return Reminder_Id;
    }

    public void setReminder_Id(int reminder_Id) {
        Reminder_Id = reminder_Id;
    }

    public int getActivity_Id() {
        return Activity_Id;
    }

    public void setActivity_Id(int activity_Id) {
        Activity_Id = activity_Id;
    }

    public String getProduct_Group_Code() {
        return Product_Group_Code;
    }

    public void setProduct_Group_Code(String product_Group_Code) {
        Product_Group_Code = product_Group_Code;
    }

    public String getProduct_Group_Name() {
        return Product_Group_Name;
    }

    public void setProduct_Group_Name(String product_Group_Name) {
        Product_Group_Name = product_Group_Name;
    }

    public int getPractice_Mode_ID() {
        return Practice_Mode_ID;
    }

    public void setPractice_Mode_ID(int practice_Mode_ID) {
        Practice_Mode_ID = practice_Mode_ID;
    }

    public String getPractice_Mode_Name() {
        return Practice_Mode_Name;
    }

    public void setPractice_Mode_Name(String practice_Mode_Name) {
        Practice_Mode_Name = practice_Mode_Name;
    }

    /**
     * Returns the stored list itself, not a copy; changes made through the returned list are seen
     * by every other holder of this model.
     */
    public List<lstPracticeMode> getLstPracticeMode() {
        return lstPracticeMode;
    }

    /**
     * Tag details use the same lstCallObjective element type as getLstCallObjective but are held
     * in a separate field, lstCallObjectiveTagDetails.
     */
    public List<lstCallObjective> getLstCallObjectiveTagDetails() {
        return lstCallObjectiveTagDetails;
    }

    public void setLstCallObjectiveTagDetails(List<lstCallObjective> lstCallObjectiveTagDetails) {
        this.lstCallObjectiveTagDetails = lstCallObjectiveTagDetails;
    }

    public void setLstPracticeMode(List<lstPracticeMode> lstPracticeMode) {
        this.lstPracticeMode = lstPracticeMode;
    }


    /**
     * These list fields are declared after the methods that use them; Java field order does not
     * affect access, and all start as null until a setter runs.
     */
    List<lstPracticeMode> lstPracticeMode;
    List<lstBusinessStatusPrefillDoctor> lstBusinessStatusPrefillDoctor;
    List<lstBusinessStatusProduct> lstBusinessStatusProduct;

    public String getRegion_Code_Type() {
        return Region_Code_Type;
    }

    public void setRegion_Code_Type(String region_Code_Type) {
        Region_Code_Type = region_Code_Type;
    }

    /**
     * Returns null until setLstAttendanceCMEproducts has been called, so callers must check before
     * iterating.
     */
    public List<DCRActivityModel> getLstAttendanceCMEproducts() {
        return lstAttendanceCMEproducts;
    }

    public void setLstAttendanceCMEproducts(List<DCRActivityModel> lstAttendanceCMEproducts) {
        this.lstAttendanceCMEproducts = lstAttendanceCMEproducts;
    }

    public int getSurvey_Id() {
        return Survey_Id;
    }

    public void setSurvey_Id(int survey_Id) {
        Survey_Id = survey_Id;
    }

    public String getSurvey_ValidTo() {
        return Survey_ValidTo;
    }

    public void setSurvey_ValidTo(String survey_ValidTo) {
        Survey_ValidTo = survey_ValidTo;
    }

    /**
     * Static, so it can be created without an enclosing model. Its Customer_Entity_Type is a
     * String, whereas the outer model's field of that name is an int.
     */
    public static class CustomerBusinessCategory {
        int Business_Category_Id;
        String Business_Category_Name;
        String Customer_Entity_Type;

        public int getBusiness_Category_Id() {
            return Business_Category_Id;
        }

        public void setBusiness_Category_Id(int business_Category_Id) {
            Business_Category_Id = business_Category_Id;
        }

        public String getBusiness_Category_Name() {
            return Business_Category_Name;
        }

        public void setBusiness_Category_Name(String business_Category_Name) {
            Business_Category_Name = business_Category_Name;
        }

        public String getCustomer_Entity_Type() {
            return Customer_Entity_Type;
        }

        public void setCustomer_Entity_Type(String customer_Entity_Type) {
            Customer_Entity_Type = customer_Entity_Type;
        }

        /**
         * Returns just the category name, so any code that renders this object through toString
         * shows only that name; it returns null if no name was set.
         */
        @Override
        public String toString() {
            return (Business_Category_Name);
        }
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getShowHeaderName() {
        return showHeaderName;
    }

    public void setShowHeaderName(String showHeaderName) {
        this.showHeaderName = showHeaderName;
    }

    public Integer getCME_Product_Code() {
        return CME_Product_Code;
    }

    public void setCME_Product_Code(Integer CME_Product_Code) {
        this.CME_Product_Code = CME_Product_Code;
    }

    public String getCME_Product_Name() {
        return CME_Product_Name;
    }

    public void setCME_Product_Name(String CME_Product_Name) {
        this.CME_Product_Name = CME_Product_Name;
    }


    public Integer getCurrent_Month_Sale() {
        return Current_Month_Sale;
    }

    public void setCurrent_Month_Sale(Integer current_Month_Sale) {
        Current_Month_Sale = current_Month_Sale;
    }

    public Integer getExpected_Month_Sale() {
        return Expected_Month_Sale;
    }

    public void setExpected_Month_Sale(Integer expected_Month_Sale) {
        Expected_Month_Sale = expected_Month_Sale;
    }

    /**
     * Returns the boxed value; it is 0 on a new instance.
     */
    public Integer getNo_Of_Months() {
        return No_Of_Months;
    }

    public void setNo_Of_Months(Integer no_Of_Months) {
        No_Of_Months = no_Of_Months;
    }

    public String getRef_Type() {
        return Ref_Type;
    }

    public void setRef_Type(String ref_Type) {
        Ref_Type = ref_Type;
    }

    public String getBusiness_Potential() {
        return Business_Potential;
    }

    public void setBusiness_Potential(String business_Potential) {
        Business_Potential = business_Potential;
    }

    public int getBusiness_Status_Id() {
        return Business_Status_Id;
    }

    public void setBusiness_Status_Id(int business_Status_Id) {
        Business_Status_Id = business_Status_Id;
    }

    public String getBusiness_Status_Name() {
        return Business_Status_Name;
    }

    public void setBusiness_Status_Name(String business_Status_Name) {
        Business_Status_Name = business_Status_Name;
    }

    public String getDCR_Doctor_Visit_Code() {
        return DCR_Doctor_Visit_Code;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would write the parameter back to itself and leave the field unchanged.
     */
    public void setDCR_Doctor_Visit_Code(String DCR_Doctor_Visit_Code) {
        this.DCR_Doctor_Visit_Code = DCR_Doctor_Visit_Code;
    }

    public String getCall_Activity_Status() {
        return Call_Activity_Status;
    }

    public void setCall_Activity_Status(String call_Activity_Status) {
        Call_Activity_Status = call_Activity_Status;
    }

    /**
     * Objective entries live here and tag entries in lstCallObjectiveTagDetails; both lists share
     * one element type but are never merged by this class.
     */
    public List<lstCallObjective> getLstCallObjective() {
        return lstCallObjective;
    }

    public void setLstCallObjective(List<lstCallObjective> lstCallObjective) {
        this.lstCallObjective = lstCallObjective;
    }

    List<lstCallObjective> lstCallObjective;
    List<lstCallObjective> lstCallObjectiveTagDetails;


    public boolean isFromDcrDetailsProduct() {
        return isFromDcrDetailsProduct;
    }

    public void setFromDcrDetailsProduct(boolean fromDcrDetailsProduct) {
        isFromDcrDetailsProduct = fromDcrDetailsProduct;
    }

    public List<lstBusinessStatus> getLstBusinessStatus() {
        return lstBusinessStatus;
    }

    public void setLstBusinessStatus(List<lstBusinessStatus> lstBusinessStatus) {
        this.lstBusinessStatus = lstBusinessStatus;
    }

    List<lstBusinessStatus> lstBusinessStatus;

    /**
     * Visit_code, Visit_Id, DCR_Visit_Code and DCR_Doctor_Visit_Code are four independent fields;
     * setting one does not fill any of the others.
     */
    public String getVisit_code() {
        return Visit_code;
    }

    public void setVisit_code(String visit_code) {
        Visit_code = visit_code;
    }


    public int getCompany_Id() {
        return Company_Id;
    }

    public void setCompany_Id(int company_Id) {
        Company_Id = company_Id;
    }

    public int getMC_Activity_Id() {
        return MC_Activity_Id;
    }

    public void setMC_Activity_Id(int MC_Activity_Id) {
        this.MC_Activity_Id = MC_Activity_Id;
    }

    /**
     * Returns the remark unchanged, which may be null if it was never set.
     */
    public String getMC_Remark() {
        return MC_Remark;


    }

    public void setMC_Remark(String MC_Remark) {
        this.MC_Remark = MC_Remark;


    }

    public String getCompany_code() {
        return Company_code;
    }

    public void setCompany_code(String company_code) {
        Company_code = company_code;
    }

    public boolean isAlreadySelected() {
        return AlreadySelected;
    }

    public void setAlreadySelected(boolean alreadySelected) {
        AlreadySelected = alreadySelected;
    }

    /**
     * Reads the isSelected field; the matching setter is setSelected, and together they form the
     * bean property "selected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public boolean isRemarksVisible() {
        return remarksVisible;
    }

    public void setRemarksVisible(boolean remarksVisible) {
        this.remarksVisible = remarksVisible;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public List<lstCampaignActivityDetails> getLstCampaignActivityDetails() {
        return lstCampaignActivityDetails;
    }

    public void setLstCampaignActivityDetails(List<lstCampaignActivityDetails> lstCampaignActivityDetails) {
        this.lstCampaignActivityDetails = lstCampaignActivityDetails;
    }

    public List<lstCustomerActivity> getLstCustomerActivity() {
        return lstCustomerActivity;
    }

    public void setLstCustomerActivity(List<lstCustomerActivity> lstCustomerActivity) {
        this.lstCustomerActivity = lstCustomerActivity;
    }

    public List<lstCampaignHeader> getLstCampaignHeader() {
        return lstCampaignHeader;
    }

    public void setLstCampaignHeader(List<lstCampaignHeader> lstCampaignHeader) {
        this.lstCampaignHeader = lstCampaignHeader;
    }

    /**
     * Header, activity-detail and customer-activity lists hold inner-class elements, so every
     * element must be created from an existing model instance, as in model.new
     * lstCampaignHeader().
     */
    List<lstCampaignHeader> lstCampaignHeader;
    List<lstCampaignActivityDetails> lstCampaignActivityDetails;
    List<lstCustomerActivity> lstCustomerActivity;

    public int getActivity_Status() {
        return Activity_Status;
    }

    public void setActivity_Status(int activity_Status) {
        Activity_Status = activity_Status;
    }

    public int getMC_Activity_Status() {
        return MC_Activity_Status;
    }

    public void setMC_Activity_Status(int MC_Activity_Status) {
        this.MC_Activity_Status = MC_Activity_Status;
    }


    /**
     * DCR_Code is public, so this getter may return a value written directly to the field rather
     * than through setDCR_Code.
     */
    public String getDCR_Code() {
        return DCR_Code;
    }

    /**
     * this. is needed because the parameter shadows the field; a bare assignment would change only
     * the parameter.
     */
    public void setDCR_Code(String DCR_Code) {
        this.DCR_Code = DCR_Code;
    }

    public String getDCR_Visit_Code() {
        return DCR_Visit_Code;
    }

    public void setDCR_Visit_Code(String DCR_Visit_Code) {
        this.DCR_Visit_Code = DCR_Visit_Code;
    }

    public String getCustomer_Entity_Type_Description() {
        return Customer_Entity_Type_Description;
    }

    public void setCustomer_Entity_Type_Description(String customer_Entity_Type_Description) {
        Customer_Entity_Type_Description = customer_Entity_Type_Description;
    }

    /**
     * The entity type is stored as an int code with its text in Customer_Entity_Type_Description;
     * the two are set separately and never checked against each other.
     */
    public int getCustomer_Entity_Type() {
        return Customer_Entity_Type;
    }

    public void setCustomer_Entity_Type(int customer_Entity_Type) {
        Customer_Entity_Type = customer_Entity_Type;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getDCR_Actual_Date() {
        return DCR_Actual_Date;
    }

    public void setDCR_Actual_Date(String DCR_Actual_Date) {
        this.DCR_Actual_Date = DCR_Actual_Date;
    }

    /**
     * Flag is free text; this class gives it no fixed set of values.
     */
    public String getFlag() {
        return Flag;
    }

    public void setFlag(String flag) {
        Flag = flag;
    }

    public int getCustomer_Activity_ID() {
        return Customer_Activity_ID;
    }

    public void setCustomer_Activity_ID(int customer_Activity_ID) {
        Customer_Activity_ID = customer_Activity_ID;
    }

    public int getDCR_Id() {
        return DCR_Id;
    }

    public void setDCR_Id(int DCR_Id) {
        this.DCR_Id = DCR_Id;
    }

    public int getVisit_Id() {
        return Visit_Id;
    }

    public void setVisit_Id(int visit_Id) {
        Visit_Id = visit_Id;
    }

    public String getActivity_Remarks() {
        return Activity_Remarks;
    }

    public void setActivity_Remarks(String activity_Remarks) {
        Activity_Remarks = activity_Remarks;
    }

    public String getActivity_Name() {
        return Activity_Name;
    }

    public void setActivity_Name(String activity_Name) {
        Activity_Name = activity_Name;
    }

    public String getCampaign_Code() {
        return Campaign_Code;
    }

    public void setCampaign_Code(String campaign_Code) {
        Campaign_Code = campaign_Code;
    }


    public String getCampaign_Name() {
        return Campaign_Name;
    }

    public void setCampaign_Name(String campaign_Name) {
        Campaign_Name = campaign_Name;
    }

    /**
     * The accessor name is plural while the field lstBusinessStatusProduct is singular, so
     * JavaBeans introspection calls this property "lstBusinessStatusProducts".
     */
    public List<lstBusinessStatusProduct> getLstBusinessStatusProducts() {
        return lstBusinessStatusProduct;
    }

    public void setLstBusinessStatusProducts(List<lstBusinessStatusProduct> lstBusinessStatusProduct) {
        this.lstBusinessStatusProduct = lstBusinessStatusProduct;
    }

    /**
     * As with the product list, the plural accessor name differs from the singular field name
     * lstBusinessStatusPrefillDoctor.
     */
    public List<lstBusinessStatusPrefillDoctor> getLstBusinessStatusPrefillDoctors() {
        return lstBusinessStatusPrefillDoctor;
    }

    public void setLstBusinessStatusPrefillDoctors(List<lstBusinessStatusPrefillDoctor> lstBusinessStatusPrefillDoctor) {
        this.lstBusinessStatusPrefillDoctor = lstBusinessStatusPrefillDoctor;
    }


    /**
     * Inner class: each instance holds a hidden reference to the model that created it. Its own
     * Campaign_Code hides the outer model's field of the same name, so the two can hold different
     * values.
     */
    public class lstCampaignActivityDetails {
        String Campaign_Code;
        List<lstActivityDetails> lstActivityDetails;
        List<lstCMEProductDetails> lstCMEProductDetails;

        /**
         * Reads this detail's own Campaign_Code, not the enclosing model's.
         */
        public String getCampaign_Code() {
            return Campaign_Code;
        }

        public void setCampaign_Code(String campaign_Code) {
            Campaign_Code = campaign_Code;
        }

        /**
         * The accessor is singular (getLstActivityDetail) while the field is plural, so bean-style
         * property names follow the accessor, not the field.
         */
        public List<lstActivityDetails> getLstActivityDetail() {
            return lstActivityDetails;
        }

        public void setLstActivityDetail(List<lstActivityDetails> lstActivityDetails) {
            this.lstActivityDetails = lstActivityDetails;
        }

        public List<lstCMEProductDetails> getLstCMEProductDetails() {
            return lstCMEProductDetails;
        }

        public void setLstCMEProductDetails(List<lstCMEProductDetails> lstCMEProductDetails) {
            this.lstCMEProductDetails = lstCMEProductDetails;
        }

        /**
         * An inner class of an inner class, so it needs an existing detail object to be created,
         * for example details.new lstActivityDetails(), and it keeps a hidden reference to that
         * object.
         */
        public class lstActivityDetails {
            String Activity_Name;
            int Activity_Id;

            /**
             * The accessor pair uses a lowercase "name" (getActivity_name) while the field is
             * Activity_Name, so the bean property is "activity_name".
             */
            public String getActivity_name() {
                return Activity_Name;
            }

            public void setActivity_name(String activity_name) {
                this.Activity_Name = activity_name;
            }

            public int getActivity_Id() {
                return Activity_Id;
            }

            public void setActivity_Id(int activity_Id) {
                Activity_Id = activity_Id;
            }
        }

        /**
         * Inner class of lstCampaignActivityDetails. It must be created from a detail instance, as
         * in details.new lstCMEProductDetails().
         */
        public class lstCMEProductDetails {

            String Activity_Name, Product_Code;
            /**
             * Primitive ints that default to 0, unlike the outer model's Integer sale fields,
             * which default to null; copying from the outer model into these needs a null check
             * first.
             */
            int Current_Month_Sale, Expected_Month_Sale, No_Of_Months, Activity_Id;
            String Customer_Code;

            public int getCurrent_Month_Sale() {
                return Current_Month_Sale;
            }

            public void setCurrent_Month_Sale(int current_Month_Sale) {
                Current_Month_Sale = current_Month_Sale;
            }

            public int getExpected_Month_Sale() {
                return Expected_Month_Sale;
            }

            public void setExpected_Month_Sale(int expected_Month_Sale) {
                Expected_Month_Sale = expected_Month_Sale;
            }

            public int getNo_Of_Months() {
                return No_Of_Months;
            }

            public void setNo_Of_Months(int no_Of_Months) {
                No_Of_Months = no_Of_Months;
            }

            public String getCustomer_Code() {
                return Customer_Code;
            }

            public void setCustomer_Code(String customer_Code) {
                Customer_Code = customer_Code;
            }

            public String getActivity_Name() {
                return Activity_Name;
            }

            public void setActivity_Name(String activity_Name) {
                this.Activity_Name = activity_Name;
            }

            public int getActivity_Id() {
                return Activity_Id;
            }

            public void setActivity_Id(int activity_Id) {
                Activity_Id = activity_Id;
            }

            /**
             * Product_Name is declared at the end of the class, below its accessors; it starts as
             * null like the other String fields.
             */
            public String getProduct_Name() {
                return Product_Name;
            }

            public void setProduct_Name(String product_Name) {
                Product_Name = product_Name;
            }

            public String getProduct_Code() {
                return Product_Code;
            }

            public void setProduct_Code(String product_Code) {
                Product_Code = product_Code;
            }

            String Product_Name;
        }
    }

    /**
     * Inner class bound to a model instance. Its id field is spelled Customer_Activity_Id, unlike
     * the outer Customer_Activity_ID, and the two are unrelated storage.
     */
    public class lstCustomerActivity {
        int Customer_Activity_Id;
        String Activity_Name;

        public int getCustomer_Activity_Id() {
            return Customer_Activity_Id;
        }

        public void setCustomer_Activity_Id(int customer_Activity_Id) {
            Customer_Activity_Id = customer_Activity_Id;
        }

        public String getActivity_Name() {
            return Activity_Name;
        }

        public void setActivity_Name(String activity_Name) {
            Activity_Name = activity_Name;
        }
    }

    /**
     * Serializable inner class: its hidden reference to the enclosing model is written too, so
     * serializing one header also serializes the whole model that created it.
     */
    public class lstCampaignHeader implements Serializable {
        String Campaign_Code;
        String Campaign_Name;
        String Campaign_Based_On;
        String Customer_Selection;
        /**
         * Effective dates are plain strings; nothing here parses them or checks that From comes
         * before To.
         */
        String Effective_From;
        String Effective_To;
        List<lstRegionType> lstRegionType;
        List<lstCategory> lstCategory;
        List<lstSpeciality> lstSpeciality;
        String Region_Type_Code;
        String Ref_Type;
        /**
         * The customer count is held as text, so arithmetic needs parsing first, for example
         * Integer.parseInt("12") giving 12, and text that is not a number throws
         * NumberFormatException.
         */
        String Customer_Count;
        /**
         * This header's own No_Of_Months starts at 0 and hides the outer model's field of the same
         * name; the two are never synchronised.
         */
        Integer No_Of_Months = 0;

        public String getRegion_Type_Code() {
            return Region_Type_Code;
        }

        public void setRegion_Type_Code(String region_Type_Code) {
            Region_Type_Code = region_Type_Code;
        }

        /**
         * Returns the header's own Survey_Id, declared below, not the enclosing model's Survey_Id;
         * the two can differ.
         */
        public int getSurvey_Id() {
            return Survey_Id;
        }

        public void setSurvey_Id(int survey_Id) {
            Survey_Id = survey_Id;
        }

        public String getSurvey_ValidTo() {
            return Survey_ValidTo;
        }

        public void setSurvey_ValidTo(String survey_ValidTo) {
            Survey_ValidTo = survey_ValidTo;
        }

        int Survey_Id;
        String Survey_ValidTo;

        public Integer getNo_Of_Months() {
            return No_Of_Months;
        }

        public void setNo_Of_Months(Integer no_Of_Months) {
            No_Of_Months = no_Of_Months;
        }

        public String getRef_Type() {
            return Ref_Type;
        }

        public void setRef_Type(String ref_Type) {
            Ref_Type = ref_Type;
        }

        public String getCustomer_Count() {
            return Customer_Count;
        }

        public void setCustomer_Count(String customer_Count) {
            Customer_Count = customer_Count;
        }

        public String getCampaign_Based_On() {
            return Campaign_Based_On;
        }

        public void setCampaign_Based_On(String campaign_Based_On) {
            Campaign_Based_On = campaign_Based_On;
        }

        public String getCustomer_Selection() {
            return Customer_Selection;
        }

        public void setCustomer_Selection(String customer_Selection) {
            Customer_Selection = customer_Selection;
        }

        public String getEffective_From() {
            return Effective_From;
        }

        public void setEffective_From(String effective_From) {
            Effective_From = effective_From;
        }

        public String getEffective_To() {
            return Effective_To;
        }

        public void setEffective_To(String effective_To) {
            Effective_To = effective_To;
        }


        /**
         * The accessor names are plural while the fields are singular, so bean-style mapping and
         * field-based mapping see different names.
         */
        public List<lstRegionType> getLstRegionTypes() {
            return lstRegionType;
        }

        public void setLstRegionTypes(List<lstRegionType> lstRegionType) {
            this.lstRegionType = lstRegionType;
        }

        public List<lstCategory> getLstCategories() {
            return lstCategory;
        }

        public void setLstCategories(List<lstCategory> lstCategory) {
            this.lstCategory = lstCategory;
        }

        public List<lstSpeciality> getLstSpecialties() {
            return lstSpeciality;
        }

        public void setLstSpecialties(List<lstSpeciality> lstSpeciality) {
            this.lstSpeciality = lstSpeciality;
        }

        /**
         * The accessors say Specialty_Code but read and write Customer_Speciality_Code. Instances
         * must be created from a header, as in header.new lstSpeciality().
         */
        public class lstSpeciality {
            public String getSpecialty_Code() {
                return Customer_Speciality_Code;
            }

            public void setSpecialty_Code(String Customer_Speciality_Code) {
                this.Customer_Speciality_Code = Customer_Speciality_Code;
            }

            String Customer_Speciality_Code;
        }

        /**
         * The accessors use Category_Code for the field Customer_Category_Code; this is an inner
         * class of lstCampaignHeader, like the other list element types there.
         */
        public class lstCategory {
            String Customer_Category_Code;

            public String getCategory_Code() {
                return Customer_Category_Code;
            }

            public void setCategory_Code(String customer_Category_Code) {
                this.Customer_Category_Code = customer_Category_Code;
            }
        }

        /**
         * This Region_Type_Code belongs to each list entry and is separate from the header's own
         * Region_Type_Code field; setting one leaves the other unchanged.
         */
        public class lstRegionType {
            String Region_Type_Code;

            public String getRegion_Type_Code() {
                return Region_Type_Code;
            }

            public void setRegion_Type_Code(String region_Type_Code) {
                this.Region_Type_Code = region_Type_Code;
            }

        }

        public String getCampaign_Code() {
            return Campaign_Code;
        }

        /**
         * The parameter shadows the field, so this. is what makes the assignment reach the
         * header's Campaign_Code.
         */
        public void setCampaign_Code(String Campaign_Code) {
            this.Campaign_Code = Campaign_Code;
        }

        public String getCampaign_Name() {
            return Campaign_Name;
        }

        public void setCampaign_Name(String Campaign_Name) {
            this.Campaign_Name = Campaign_Name;
        }

    }

    /**
     * Static, so it can be built without a model instance. Its Entity_Type is a String, while
     * lstBusinessStatusPrefillDoctor and the outer model keep the entity type as an int, so
     * matching them needs a conversion such as "1" to 1.
     */
    public static class lstBusinessStatus {
        int Business_Status_Id;
        String Status_Name;
        String Entity_Type;
        String Entity_Type_Description;

        public String getEntity_Type_Description() {
            return Entity_Type_Description;
        }

        public void setEntity_Type_Description(String entity_Type_Description) {
            Entity_Type_Description = entity_Type_Description;
        }

        public int getBusiness_Status_Id() {
            return Business_Status_Id;
        }

        public void setBusiness_Status_Id(int business_Status_Id) {
            Business_Status_Id = business_Status_Id;
        }

        public String getStatus_Name() {
            return Status_Name;
        }

        public void setStatus_Name(String status_Name) {
            Status_Name = status_Name;
        }

        public String getEntity_Type() {
            return Entity_Type;
        }

        public void setEntity_Type(String entity_Type) {
            Entity_Type = entity_Type;
        }
    }

    /**
     * Inner class bound to a model. It carries the doctor, region, division and date keys as text,
     * with the status and entity type as int codes.
     */
    public class lstBusinessStatusPrefillDoctor {
        String Doctor_Region_Code;
        String Business_Status_Name;
        String Entity_Description;
        String Division_Code;
        String Doctor_Code;
        String Dcr_Date;
        int Entity_Type;
        int Business_Status_Id;

        public String getBusiness_Status_Name() {
            return Business_Status_Name;
        }

        public void setBusiness_Status_Name(String business_Status_Name) {
            Business_Status_Name = business_Status_Name;
        }

        public String getDoctor_Code() {
            return Doctor_Code;
        }

        public void setDoctor_Code(String doctor_Code) {
            Doctor_Code = doctor_Code;
        }

        public String getDoctor_Region_Code() {
            return Doctor_Region_Code;
        }

        public void setDoctor_Region_Code(String doctor_Region_Code) {
            Doctor_Region_Code = doctor_Region_Code;
        }

        public String getDcr_Date() {
            return Dcr_Date;
        }

        public void setDcr_Date(String dcr_Date) {
            Dcr_Date = dcr_Date;
        }

        public int getBusiness_Status_Id() {
            return Business_Status_Id;
        }

        /**
         * Parameter and field share the name Business_Status_Id, so this. is required for the
         * field to change.
         */
        public void setBusiness_Status_Id(int Business_Status_Id) {
            this.Business_Status_Id = Business_Status_Id;
        }

        public int getEntity_Type() {
            return Entity_Type;
        }

        public void setEntity_Type(int entity_Type) {
            Entity_Type = entity_Type;
        }

        public String getEntity_Description() {
            return Entity_Description;
        }

        public void setEntity_Description(String entity_Description) {
            Entity_Description = entity_Description;
        }

        public String getDivision_Code() {
            return Division_Code;
        }

        public void setDivision_Code(String division_Code) {
            Division_Code = division_Code;
        }
    }

    /**
     * Holds the same keys as lstBusinessStatusPrefillDoctor plus product, potential and
     * practice-mode fields. It does not extend that class, so the two types cannot be used in
     * place of each other.
     */
    public class lstBusinessStatusProduct {
        String Doctor_Region_Code;
        String Business_Status_Name;
        String Entity_Description;
        String Division_Code;
        String Doctor_Code;
        String Dcr_Date;
        String Product_Code;
        String Business_Potential;

        /**
         * Reads this product's own Practice_Mode_ID, declared below, which hides the outer model's
         * field of the same name.
         */
        public int getPractice_Mode_ID() {
            return Practice_Mode_ID;
        }

        public void setPractice_Mode_ID(int practice_Mode_ID) {
            Practice_Mode_ID = practice_Mode_ID;
        }

        public String getPractice_Mode_Name() {
            return Practice_Mode_Name;
        }

        public void setPractice_Mode_Name(String practice_Mode_Name) {
            Practice_Mode_Name = practice_Mode_Name;
        }

        int Practice_Mode_ID;
        String Practice_Mode_Name;

        public String getBusiness_Potential() {
            return Business_Potential;
        }

        public void setBusiness_Potential(String business_Potential) {
            Business_Potential = business_Potential;
        }

        public String getBusiness_Status_Name() {
            return Business_Status_Name;
        }

        public void setBusiness_Status_Name(String business_Status_Name) {
            Business_Status_Name = business_Status_Name;
        }

        public String getDoctor_Code() {
            return Doctor_Code;
        }

        public void setDoctor_Code(String doctor_Code) {
            Doctor_Code = doctor_Code;
        }

        public String getDoctor_Region_Code() {
            return Doctor_Region_Code;
        }

        public void setDoctor_Region_Code(String doctor_Region_Code) {
            Doctor_Region_Code = doctor_Region_Code;
        }

        public String getDcr_Date() {
            return Dcr_Date;
        }

        public void setDcr_Date(String dcr_Date) {
            Dcr_Date = dcr_Date;
        }

        public int getBusiness_Status_Id() {
            return Business_Status_Id;
        }

        /**
         * As in the prefill class, this. distinguishes the field from the identically named
         * parameter.
         */
        public void setBusiness_Status_Id(int Business_Status_Id) {
            this.Business_Status_Id = Business_Status_Id;
        }

        public int getEntity_Type() {
            return Entity_Type;
        }

        public void setEntity_Type(int entity_Type) {
            Entity_Type = entity_Type;
        }

        public String getEntity_Description() {
            return Entity_Description;
        }

        public void setEntity_Description(String entity_Description) {
            Entity_Description = entity_Description;
        }

        public String getDivision_Code() {
            return Division_Code;
        }

        public void setDivision_Code(String division_Code) {
            Division_Code = division_Code;
        }

        /**
         * Declared after the methods that use them; both are ints that default to 0 until set.
         */
        int Business_Status_Id;
        int Entity_Type;

        public String getProduct_Code() {
            return Product_Code;
        }

        public void setProduct_Code(String product_Code) {
            Product_Code = product_Code;
        }


    }

    /**
     * Static practice-mode record with the entity type as a String, unlike the int Entity_Type
     * used by lstCallObjective and the business-status classes.
     */
    public static class lstPracticeMode {
        String Entity_Type;
        String Entity_Type_Description;
        int Practice_Mode_ID;
        String Practice_Mode_Name;

        public int getPractice_Mode_ID() {
            return Practice_Mode_ID;
        }

        public void setPractice_Mode_ID(int practice_Mode_ID) {
            Practice_Mode_ID = practice_Mode_ID;
        }

        public String getPractice_Mode_Name() {
            return Practice_Mode_Name;
        }

        public void setPractice_Mode_Name(String practice_Mode_Name) {
            Practice_Mode_Name = practice_Mode_Name;
        }

        public String getEntity_Type_Description() {
            return Entity_Type_Description;
        }

        public void setEntity_Type_Description(String entity_Type_Description) {
            Entity_Type_Description = entity_Type_Description;
        }

        public String getEntity_Type() {
            return Entity_Type;
        }

        public void setEntity_Type(String entity_Type) {
            Entity_Type = entity_Type;
        }

    }

    /**
     * One element type serves both the objective list and the tag-details list, so it carries
     * objective fields and Tag_ fields; an element may have only one group filled, and the others
     * stay null or 0.
     */
    public class lstCallObjective {

        public int getCall_Objective_ID() {
            return Call_Objective_ID;
        }

        public void setCall_Objective_ID(int call_Objective_ID) {
            Call_Objective_ID = call_Objective_ID;
        }

        public String getCall_Objective_Name() {
            return Call_Objective_Name;
        }

        public void setCall_Objective_Name(String call_Objective_Name) {
            Call_Objective_Name = call_Objective_Name;
        }

        public int getCall_Objective_Status() {
            return Call_Objective_Status;
        }

        public void setCall_Objective_Status(int call_Objective_Status) {
            Call_Objective_Status = call_Objective_Status;
        }

        public String getEntity_Description() {
            return Entity_Description;
        }

        public void setEntity_Description(String entity_Description) {
            Entity_Description = entity_Description;
        }

        public int getEntity_Type() {
            return Entity_Type;
        }

        public void setEntity_Type(int entity_Type) {
            Entity_Type = entity_Type;
        }

        int Call_Objective_ID;
        String Call_Objective_Name;
        /**
         * The status is an int code defaulting to 0; this class gives no meaning to particular
         * values.
         */
        int Call_Objective_Status;
        String Entity_Description;
        int Entity_Type;

        /**
         * The accessor uses a lowercase "code" (getTag_code), matching the field Tag_code, while
         * the other tag accessors use Tag_Name and Tag_Value.
         */
        public String getTag_code() {
            return Tag_code;
        }

        public void setTag_code(String tag_code) {
            Tag_code = tag_code;
        }

        String Tag_code;

        public String getTag_Name() {
            return Tag_Name;
        }

        public void setTag_Name(String tag_Name) {
            Tag_Name = tag_Name;
        }

        String Tag_Name;

        public String getTag_Value() {
            return Tag_Value;
        }

        public void setTag_Value(String tag_Value) {
            Tag_Value = tag_Value;
        }

        String Tag_Value;
    }
}
