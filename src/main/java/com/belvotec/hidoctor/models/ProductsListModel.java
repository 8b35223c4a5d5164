/*
 * Describes one product entry in a list. It combines product fields, the doctor and region the
 * entry belongs to, paging counts, and display values such as a header text and a flag. The class
 * is serializable, and every method is a plain getter or setter over one field, so no paging
 * figure is derived from another here.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the JVM-computed id and breaks
 * reading instances that were serialized before the change.
 */
public class ProductsListModel implements Serializable{

    /**
     * Fields with no modifier are package-private, so other classes in
     * com.belvotec.hidoctor.models can read and write them directly without the setters. Only the
     * last three fields are private.
     */
    int id;
    String Product_Code;
    int Active_Status;
    String Product_Name;
    String Brand_Name;
    String Doctor_Code;
    String Doctor_Region_Code;
    /**
     * Total_Records, Page_Size and No_Of_Pages are stored separately. For example, 45 records with
     * a page size of 20 need 3 pages, but that figure is held here only if a caller sets it.
     */
    int Total_Records;
    int Page_Size;
    int No_Of_Pages;
    String divisionName;
    int productId;
    /**
     * Starts as false on construction, and isFlag follows the boolean getter naming for it.
     */
    boolean flag;
    String headerText;
    int Priority_Order;
    /**
     * These quantities are held as strings and stored as given, so any caller needing a number
     * must parse them.
     */
    private String Potential_Quantity;
    private String Support_Quantity;
    private String Product_Short_Name;

    public String getProduct_Short_Name() {
        return Product_Short_Name;
    }

    public void setProduct_Short_Name(String product_Short_Name) {
        Product_Short_Name = product_Short_Name;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPriority_Order() {
        return Priority_Order;
    }

    public void setPriority_Order(int priority_Order) {
        Priority_Order = priority_Order;
    }


    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String brand_Name) {
        Brand_Name = brand_Name;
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



    public int getTotal_Records() {
        return Total_Records;
    }

    public void setTotal_Records(int total_Records) {
        Total_Records = total_Records;
    }

    public int getPage_Size() {
        return Page_Size;
    }

    public void setPage_Size(int page_Size) {
        Page_Size = page_Size;
    }

    public int getNo_Of_Pages() {
        return No_Of_Pages;
    }

    public void setNo_Of_Pages(int no_Of_Pages) {
        No_Of_Pages = no_Of_Pages;
    }



    public int getProductId() {
        return productId;
    }


    public void setProductId(int productId) {
        this.productId = productId;
    }


    public String getProduct_Code() {
        return Product_Code;
    }

    public void setProduct_Code(String product_Code) {
        Product_Code = product_Code;
    }

    public int getActive_Status() {
        return Active_Status;
    }

    public void setActive_Status(int active_Status) {
        Active_Status = active_Status;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }
    public String getDivisionName() {
        return divisionName;
    }

    public void setDivisionName(String divisionName) {
        this.divisionName = divisionName;
    }
    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
