/*
 * Plain data holder for one product entry tied to a customer and region. It holds product, brand
 * and MC codes and names, a priority order, an effective date range kept as strings, sales and
 * quantity figures, and paging totals. Getters and setters pass values through unchanged, with no
 * validation and no derivation between fields.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

public class MCProductModel {

    /**
     * Potential and support quantities are kept as strings, unlike the sale figures, so any
     * arithmetic needs the caller to parse them.
     */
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
     * These two fields and isFromDoctorProduct have package access, so classes in this package can
     * set them without the setters.
     */
    String Potential_Quantity;

    String Support_Quantity;

    /**
     * The sale and month figures are boxed Integers that stay null until set; unboxing an unset
     * one into an int throws NullPointerException.
     */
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

    private String Ref_Type;

    private Integer Current_Month_Sale;

    private Integer Expected_Month_Sale;

    private Integer No_Of_Months;

    /**
     * Defaults to false. The setter drops the "is" prefix, so bean-style tools see a property
     * named fromDoctorProduct.
     */
    boolean isFromDoctorProduct;

    public boolean isFromDoctorProduct() {
        return isFromDoctorProduct;
    }

    public void setFromDoctorProduct(boolean fromDoctorProduct) {
        isFromDoctorProduct = fromDoctorProduct;
    }

    private int id;

    private String Customer_Code;

    private String Customer_Region_Code;

    private String Product_Code;

    /**
     * Product_Name, Brand_Name and MC_Name start as empty strings and stay non-null until a setter
     * passes null; the code, date and region strings start as null.
     */
    private String Product_Name = "";

    private String Brand_Name = "";

    private int Priority_Order;

    /**
     * Effective dates are stored as text with no parsing, so their format is whatever the caller
     * supplies.
     */
    private String Effective_From;

    private String Effective_To;

    private String MC_Code;

    private String MC_Name = "";

    /**
     * Paging fields default to 0 and are stored as given; nothing here computes No_Of_Pages from
     * Total_Records and Page_Size.
     */
    private int Total_Records;

    private int Page_Size;

    private int No_Of_Pages;

    public int getId() {
        return id;
    }
    public void setId(int value) {
        this.id = value;
    }

    public String getCustomer_Code() {
        return Customer_Code;
    }

    public void setCustomer_Code(String value) {
        this.Customer_Code = value;
    }

    public String getCustomer_Region_Code() {
        return Customer_Region_Code;
    }

    public void setCustomer_Region_Code(String value) {
        this.Customer_Region_Code = value;
    }

    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String value) {
        this.Product_Code = value;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String value) {
        this.Product_Name = value;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String value) {
        this.Brand_Name = value;
    }

    public int getPriority_Order() {
        return Priority_Order;
    }

    public void setPriority_Order(int value) {
        this.Priority_Order = value;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public void setEffective_From(String value) {
        this.Effective_From = value;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public void setEffective_To(String value) {
        this.Effective_To = value;
    }

    public String getMC_Code() {
        return MC_Code;
    }

    public void setMC_Code(String value) {
        this.MC_Code = value;
    }

    public String getMC_Name() {
        return MC_Name;
    }

    public void setMC_Name(String value) {
        this.MC_Name = value;
    }

    public int getTotal_Records() {
        return Total_Records;
    }

    public void setTotal_Records(int value) {
        this.Total_Records = value;
    }

    public int getPage_Size() {
        return Page_Size;
    }

    public void setPage_Size(int value) {
        this.Page_Size = value;
    }

    public int getNo_Of_Pages() {
        return No_Of_Pages;
    }

    public void setNo_Of_Pages(int value) {
        this.No_Of_Pages = value;
    }

}
