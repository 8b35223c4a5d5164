/*
 * Carries one product row tied to a TP entry as a serializable bean: three int ids and a public
 * TP_Product_Id link it to its TP, entry and doctor records, while strings hold the product,
 * region and doctor codes and the quantities. Each getter returns its field and each setter
 * overwrites it without checks, so null or empty values pass through as given.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

public class TPProduct implements Serializable {

    /**
     * These ints default to 0, so an id never set reads as 0; they are package-private, and code
     * outside this package reaches them only through the accessors.
     */
    int TP_Id;
    int TP_Entry_Id;
    int TP_Doctor_Id;
    public String Doctor_Region_Code;
    public String Product_Code;
    public String Product_Name;
    /**
     * Quantities are text, so callers parse them before any arithmetic; any string is stored
     * exactly as given.
     */
    public String Quantity_Provided;
    public String Current_Stock;
    public String Doctor_Code;
    int Quantity;
    public int TP_Product_Id;


    public int getTP_Doctor_Id() {
        return TP_Doctor_Id;
    }

    public void setTP_Doctor_Id(int TP_Doctor_Id) {
        this.TP_Doctor_Id = TP_Doctor_Id;
    }

    public int getTP_Entry_Id() {
        return TP_Entry_Id;
    }

    public void setTP_Entry_Id(int TP_Entry_Id) {
        this.TP_Entry_Id = TP_Entry_Id;
    }



    public int getTP_Id() {
        return TP_Id;
    }

    public void setTP_Id(int TP_Id) {
        this.TP_Id = TP_Id;
    }


    public int getTP_Product_Id() {
        return TP_Product_Id;
    }

    public void setTP_Product_Id(int TP_Product_Id) {
        this.TP_Product_Id = TP_Product_Id;
    }

    public String getDoctor_Code() {
        return Doctor_Code;
    }

    public void setDoctor_Code(String doctor_Code) {
        Doctor_Code = doctor_Code;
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

    public String getQuantity_Provided() {
        return Quantity_Provided;
    }

    public void setQuantity_Provided(String quantity_Provided) {
        Quantity_Provided = quantity_Provided;
    }


    public String getDoctor_Region_Code() {
        return Doctor_Region_Code;
    }

    public void setDoctor_Region_Code(String doctor_Region_Code) {
        Doctor_Region_Code = doctor_Region_Code;
    }

    public String getCurrent_Stock() {
        return Current_Stock;
    }

    public void setCurrent_Stock(String current_Stock) {
        Current_Stock = current_Stock;
    }
}
