/*
 * Holds a brand's code, name and int status. `toString` returns just the name, so wherever the
 * object is turned into text, the name is what shows.
 */
package com.belvotec.hidoctor.models;

public class Brand {

    private String Brand_Code;

    private String Brand_Name;

    private int Brand_Status;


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

    public int getBrand_Status() {
        return Brand_Status;
    }

    public void setBrand_Status(int brand_Status) {
        this.Brand_Status = brand_Status;
    }


    @Override
    public String toString() {
        // `toString` returns `Brand_Name` directly, which is null when the name was never set.
        return Brand_Name;
    }
}
