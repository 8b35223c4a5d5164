/*
 * Describes a customer together with product-level details, and nests two lists of row records,
 * one list per inner class. The outer object repeats many of the row fields (product, brand,
 * region codes, priority, quantities), so one instance can stand either for a single row or for a
 * grouping that holds rows in its lists. Every accessor only stores or returns a value. No method
 * fills, filters or syncs the lists with the outer fields, so callers must keep them consistent
 * themselves. Both inner classes are non-static, which ties each row to an enclosing instance.
 */
package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable covers the nested lists too, since each inner class also implements Serializable.
 * Serializing a row also writes its enclosing outer object, because a non-static inner class keeps
 * a hidden reference to it.
 */
public class DPMDoctorDetailsModel implements Serializable {
    /**
     * The list fields start as null, not empty; code that iterates them without a null check
     * throws NullPointerException until a setter has stored a list.
     */
    private List<lstDPMDoctorandProducts> lstDPMDoctorandProducts;
    private List<lstMarketingDoctorandProducts> lstMarketingDoctorandProducts;
    /**
     * Customer_Code, Customer_Name and Customer_Category_Code identify the customer at the outer
     * level; the rows keep their own customer fields, and nothing requires them to match these.
     */
    private String Customer_Category_Code;
    private String Customer_Code;
    private String Customer_Name;
    /**
     * Priority_No, count and Product_Priority_No are ints that default to 0, so an unset value
     * reads as 0.
     */
    int Priority_No;
    public String getMDL_Number() {
        return MDL_Number;
    }

    public void setMDL_Number(String MDL_Number) {
        this.MDL_Number = MDL_Number;
    }

    private String MDL_Number;
    public String getRef_Type() {
        return Ref_Type;
    }

    public void setRef_Type(String ref_Type) {
        Ref_Type = ref_Type;
    }

    private String Ref_Type;

    /**
     * count is stored as given and no method here increments or derives it; callers set it
     * directly.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    int count;
    /**
     * Mapped_Region_Code, Customer_Region_Code and Selected_Region_Code are three separate codes;
     * no method here chooses between them or copies one into another.
     */
    private String Mapped_Region_Code;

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

    public String getPotential_Quantity() {
        return Potential_Quantity;
    }

    public void setPotential_Quantity(String potential_Quantity) {
        Potential_Quantity = potential_Quantity;
    }

    public String getSupport_Quantity() {
        return Support_Quantity;
    }

    public void setSupport_Quantity(String support_Quantity) {
        Support_Quantity = support_Quantity;
    }

    private String Product_Code;
    private String Product_Name;
    private String Potential_Quantity;
    /**
     * Quantities are Strings, so no arithmetic or range check happens here; a caller adding them
     * must parse them and handle empty or non-numeric text.
     */
    private String Support_Quantity;
    private String Customer_Region_Code;

    public String getCreated_By() {
        return Created_By;
    }

    public void setCreated_By(String created_By) {
        Created_By = created_By;
    }

    private String Created_By;

    public String getCustomer_Region_Code() {
        return Customer_Region_Code;
    }

    public void setCustomer_Region_Code(String customer_Region_Code) {
        Customer_Region_Code = customer_Region_Code;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String brand_Name) {
        Brand_Name = brand_Name;
    }

    private String Brand_Name;

    public int getProduct_Priority_No() {
        return Product_Priority_No;
    }

    public void setProduct_Priority_No(int product_Priority_No) {
        Product_Priority_No = product_Priority_No;
    }

    int Product_Priority_No;
    public String getCustomer_Category_Code() {
        return Customer_Category_Code;
    }
    public String getMapped_Region_Code() {
        return Mapped_Region_Code;
    }
    public void setMapped_Region_Code(String mapped_Region_Code) {
        Mapped_Region_Code = mapped_Region_Code;
    }
    public String getCampaign_Name() {
        return Campaign_Name;
    }

    public void setCampaign_Name(String campaign_Name) {
        Campaign_Name = campaign_Name;
    }

    String Campaign_Name;
    public void setCustomer_Category_Code(String customer_Category_Code) {
        Customer_Category_Code = customer_Category_Code;
    }

    /**
     * The isAdded()/setAdded pair follows the JavaBeans boolean convention, so bean-based tools
     * see a property named added; the flag starts false.
     */
    public boolean isAdded() {
        return isAdded;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    boolean isAdded;

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public String getSelected_Region_Code() {
        return Selected_Region_Code;
    }

    public void setSelected_Region_Code(String selected_Region_Code) {
        Selected_Region_Code = selected_Region_Code;
    }

    public void setCustomer_Code(String customer_Code) {
        Customer_Code = customer_Code;
    }

    private String Selected_Region_Code;

    public String getCompanyCode() {
        return CompanyCode;
    }

    public void setCompanyCode(String companyCode) {
        CompanyCode = companyCode;
    }

    private String CompanyCode;

    public String getCustomer_Name() {
        return Customer_Name;
    }

    /**
     * Priority_No is stored as given; nothing here sorts or ranks by it, and negative values are
     * accepted.
     */
    public int getPriority_No() {
        return Priority_No;
    }

    public void setPriority_No(int priority_No) {
        Priority_No = priority_No;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    /**
     * Mapped_HQ, Business_Value and Support_Value are package-private Strings stored as given,
     * with no formatting or number parsing.
     */
    String Mapped_HQ;
    String Business_Value;
    String Support_Value;

    public String getSupport_Value() {
        return Support_Value;
    }

    public void setSupport_Value(String support_Value) {
        Support_Value = support_Value;
    }

    public String getBusiness_Value() {
        return Business_Value;
    }

    public void setBusiness_Value(String business_Value) {
        Business_Value = business_Value;
    }

    String Campaign_Code;
    public String getMapped_HQ() {
        return Mapped_HQ;
    }

    public void setMapped_HQ(String mapped_HQ) {
        Mapped_HQ = mapped_HQ;
    }

    /**
     * The getter returns the stored list itself, so adding to or removing from the returned list
     * changes this object's contents.
     */
    public List<lstDPMDoctorandProducts> getLstDPMDoctorandProducts() {
        return lstDPMDoctorandProducts;
    }

    /**
     * The setter keeps the caller's list reference, so later changes the caller makes to that list
     * show here too.
     */
    public void setLstDPMDoctorandProducts(List<lstDPMDoctorandProducts> lstDPMDoctorandProducts) {
        this.lstDPMDoctorandProducts = lstDPMDoctorandProducts;
    }

    /**
     * Behaves like the other list getter: it returns the live list, which is null until the setter
     * has run.
     */
    public List<lstMarketingDoctorandProducts> getLstMarketingDoctorandProducts() {
        return lstMarketingDoctorandProducts;
    }

    public void setLstMarketingDoctorandProducts(List<lstMarketingDoctorandProducts> lstMarketingDoctorandProducts) {
        this.lstMarketingDoctorandProducts = lstMarketingDoctorandProducts;
    }

    /**
     * A non-static inner class, so creating one needs an enclosing instance, written outer.new
     * lstDPMDoctorandProducts(), and it has no true no-argument constructor. Its fields share
     * names with outer fields, so inside this class each name refers to the row's own field, and
     * setting it never changes the outer object.
     */
    public class lstDPMDoctorandProducts implements Serializable {
        public String getProduct_Short_Name() {
            return Product_Short_Name;
        }

        public void setProduct_Short_Name(String product_Short_Name) {
            Product_Short_Name = product_Short_Name;
        }

        String Product_Short_Name;

        public String getMC_Name() {
            return MC_Name;
        }

        public void setMC_Name(String MC_Name) {
            this.MC_Name = MC_Name;
        }

        String MC_Name;

        public String getMC_Code() {
            return MC_Code;
        }

        public void setMC_Code(String MC_Code) {
            this.MC_Code = MC_Code;
        }

        String MC_Code;

        /**
         * MC_Effective_From and MC_Effective_To are kept as text; no method compares them or
         * checks that the range is in order.
         */
        public String getMC_Effective_From() {
            return MC_Effective_From;
        }

        public void setMC_Effective_From(String MC_Effective_From) {
            this.MC_Effective_From = MC_Effective_From;
        }

        public String getMC_Effective_To() {
            return MC_Effective_To;
        }

        public void setMC_Effective_To(String MC_Effective_To) {
            this.MC_Effective_To = MC_Effective_To;
        }

        String MC_Effective_From;
        String MC_Effective_To;

        /**
         * Starts false; it shares its name with the outer isAdded but is a separate flag held by
         * each row.
         */
        boolean isAdded;

        public boolean isAdded() {
            return isAdded;
        }

        public void setAdded(boolean added) {
            isAdded = added;
        }

        public String getSelected_Region_Code() {
            return Selected_Region_Code;
        }

        public void setSelected_Region_Code(String selected_Region_Code) {
            Selected_Region_Code = selected_Region_Code;
        }


        public String getCustomer_Status() {
            return Customer_Status;
        }

        public void setCustomer_Status(String customer_Status) {
            Customer_Status = customer_Status;
        }

        /**
         * Customer_Status exists on both row classes but not on the outer class, so it is only
         * reachable per row.
         */
        String Customer_Status;
        String Selected_Region_Code;

        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        String MDL_Number;

        public String getRef_Type() {
            return Ref_Type;
        }

        public String getMapped_Region_Code() {
            return Mapped_Region_Code;
        }

        public void setMapped_Region_Code(String mapped_Region_Code) {
            Mapped_Region_Code = mapped_Region_Code;
        }

        public void setRef_Type(String ref_Type) {
            Ref_Type = ref_Type;
        }

        String Ref_Type;
        String Mapped_Region_Code;

        public String getCustomer_Region_Code() {
            return Customer_Region_Code;
        }

        public String getBrand_Name() {
            return Brand_Name;
        }

        public void setBrand_Name(String brand_Name) {
            Brand_Name = brand_Name;
        }

        public void setCustomer_Region_Code(String customer_Region_Code) {
            Customer_Region_Code = customer_Region_Code;
        }

        String Customer_Region_Code;

        public String getCustomer_Code() {
            return Customer_Code;
        }

        public void setCustomer_Code(String customer_Code) {
            Customer_Code = customer_Code;
        }

        public String getCustomer_Name() {
            return Customer_Name;
        }

        public void setCustomer_Name(String customer_Name) {
            Customer_Name = customer_Name;
        }

        String Customer_Code;
        String Customer_Name;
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

        public String getPotential_Quantity() {
            return Potential_Quantity;
        }

        public void setPotential_Quantity(String potential_Quantity) {
            Potential_Quantity = potential_Quantity;
        }

        public String getSupport_Quantity() {
            return Support_Quantity;
        }

        public void setSupport_Quantity(String support_Quantity) {
            Support_Quantity = support_Quantity;
        }

        public int getProduct_Priority_No() {
            return Product_Priority_No;
        }

        public void setProduct_Priority_No(int product_Priority_No) {
            Product_Priority_No = product_Priority_No;
        }

        /**
         * Quantities stay Strings here as in the outer class, so totalling rows needs each value
         * parsed first.
         */
        String Product_Code;
        String Product_Name;
        String Potential_Quantity;
        String Support_Quantity;
        /**
         * Here Product_Priority_No is a primitive int with int accessors, so it reads 0 when unset
         * and cannot be null.
         */
        int Product_Priority_No;

        public String getCreated_By() {
            return Created_By;
        }

        public void setCreated_By(String created_By) {
            Created_By = created_By;
        }

        String Created_By;
        String Brand_Name;
    }
    /**
     * Holds the same row values as lstDPMDoctorandProducts except for its isAdded flag and
     * Product_Short_Name. It is also non-static, so it needs an enclosing instance to be created.
     */
    public class lstMarketingDoctorandProducts implements Serializable{

        public String getCustomer_Code() {
            return Customer_Code;
        }

        public void setCustomer_Code(String customer_Code) {
            Customer_Code = customer_Code;
        }

        /**
         * The customer fields here are the row's own copies; within this class they shadow the
         * outer fields of the same name.
         */
        String Customer_Code;

        public String getCustomer_Name() {
            return Customer_Name;
        }

        public void setCustomer_Name(String customer_Name) {
            Customer_Name = customer_Name;
        }

        String Customer_Name;

        public String getCustomer_Status() {
            return Customer_Status;
        }

        public void setCustomer_Status(String customer_Status) {
            Customer_Status = customer_Status;
        }

        String Customer_Status;

        public String getCustomer_Region_Code() {
            return Customer_Region_Code;
        }

        public void setCustomer_Region_Code(String customer_Region_Code) {
            Customer_Region_Code = customer_Region_Code;
        }

        String Customer_Region_Code;
        public String getMDL_Number() {
            return MDL_Number;
        }

        public void setMDL_Number(String MDL_Number) {
            this.MDL_Number = MDL_Number;
        }

        String MDL_Number;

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

        public String getPotential_Quantity() {
            return Potential_Quantity;
        }

        public void setPotential_Quantity(String potential_Quantity) {
            Potential_Quantity = potential_Quantity;
        }

        public String getSupport_Quantity() {
            return Support_Quantity;
        }

        public void setSupport_Quantity(String support_Quantity) {
            Support_Quantity = support_Quantity;
        }

        /**
         * The getter boxes the int field into an Integer, so it never returns null; an unset value
         * comes back as 0.
         */
        public Integer getProduct_Priority_No() {
            return Product_Priority_No;
        }

        /**
         * The argument is unboxed on assignment, so passing null throws NullPointerException; any
         * other Integer is stored as its int value.
         */
        public void setProduct_Priority_No(Integer product_Priority_No) {
            Product_Priority_No = product_Priority_No;
        }

        String Product_Code;
        String Product_Name;
        String Potential_Quantity;
        String Support_Quantity;
        /**
         * Stored as a primitive int although the accessors use Integer, so the field itself can
         * never hold null.
         */
        int    Product_Priority_No;

        public String getBrand_Name() {
            return Brand_Name;
        }

        public void setBrand_Name(String brand_Name) {
            Brand_Name = brand_Name;
        }

        public String getRef_Type() {
            return Ref_Type;
        }

        public void setRef_Type(String ref_Type) {
            Ref_Type = ref_Type;
        }

        public String getCreated_By() {
            return Created_By;
        }

        public void setCreated_By(String created_By) {
            Created_By = created_By;
        }

        public String getMapped_Region_Code() {
            return Mapped_Region_Code;
        }

        public void setMapped_Region_Code(String mapped_Region_Code) {
            Mapped_Region_Code = mapped_Region_Code;
        }

        public String getSelected_Region_Code() {
            return Selected_Region_Code;
        }

        public void setSelected_Region_Code(String selected_Region_Code) {
            Selected_Region_Code = selected_Region_Code;
        }

        public String getMC_Code() {
            return MC_Code;
        }

        public void setMC_Code(String MC_Code) {
            this.MC_Code = MC_Code;
        }

        public String getMC_Name() {
            return MC_Name;
        }

        public void setMC_Name(String MC_Name) {
            this.MC_Name = MC_Name;
        }

        public String getMC_Effective_From() {
            return MC_Effective_From;
        }

        public void setMC_Effective_From(String MC_Effective_From) {
            this.MC_Effective_From = MC_Effective_From;
        }

        public String getMC_Effective_To() {
            return MC_Effective_To;
        }

        public void setMC_Effective_To(String MC_Effective_To) {
            this.MC_Effective_To = MC_Effective_To;
        }

        /**
         * MC_Code, MC_Name and the effective dates are plain Strings with no range or date checks,
         * as in the other row class.
         */
        String Brand_Name;
        String Ref_Type;
        String Created_By;
        String Mapped_Region_Code;
        String Selected_Region_Code;
        String MC_Code;
        String MC_Name;
        String MC_Effective_From;
        String MC_Effective_To;

    }

}
