/*
 * Holds one accompanist's user, region and division details, together with selection state that
 * lives only on the client side. Every member is a field with a plain getter and setter, and
 * nothing is derived or checked. It is `Serializable`, and every field is a `String`, `int`,
 * `Long` or `boolean`, so default Java serialization can write the whole object.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Model class to hold accompanist details
 */
public class Accompanist implements Serializable{

    /**
     * `DCR_Id` and `Visit_Id` are primitive ints that default to 0. An id that was never set
     * cannot be told apart from an explicit 0.
     */
    private int DCR_Id;
    private int Visit_Id;
    private String User_Name;
    private String Employee_Name;
    private String User_Code;
    private String User_Type_Name;
    private String Region_Name;
    private String Region_Code;
    private String Region_Type_Code;
    private String Region_Type_Name;
    private String Division_Name;
    /**
     * `Accompanist_Id` is a boxed `Long`, unlike the int ids above. It stays null until set, and
     * unboxing that null into a `long` throws `NullPointerException`.
     */
    private Long Accompanist_Id;
    /**
     * `Is_Child` and `Is_Immediate` are stored as ints, not booleans. Both read 0 until set.
     */
    private int Is_Child;
    private int Is_Immediate;
    private String Full_index;
    /**
     * `isAlreadyAdded` and `isSelected` are independent booleans, both false until set. Their
     * setters are `setIsAlreadyAdded` and `setIsSelected`, while the getters are
     * `isAlreadyAdded()` and `isSelected()`.
     */
    private boolean isAlreadyAdded;
    private boolean isSelected;
    private String Company_Code;

    /**
     * These accessors use `Old_User_Name` and `New_User_Name`, which are declared further down.
     * Java allows this inside method bodies, whatever the declaration order. Setting one name does
     * not change the other.
     */
    public String getOld_User_Name() {
        return Old_User_Name;
    }

    public void setOld_User_Name(String old_User_Name) {
        Old_User_Name = old_User_Name;
    }

    public String getNew_User_Name() {
        return New_User_Name;
    }

    public void setNew_User_Name(String new_User_Name) {
        New_User_Name = new_User_Name;
    }

    private String Old_User_Name;
    private String New_User_Name;

    public String getRegion_Type_Code() {
        return Region_Type_Code;
    }

    public void setRegion_Type_Code(String region_Type_Code) {
        this.Region_Type_Code = region_Type_Code;
    }

    public String getRegion_Type_Name() {
        return Region_Type_Name;
    }

    public void setRegion_Type_Name(String region_Type_Name) {
        this.Region_Type_Name = region_Type_Name;
    }

    public String getFull_index() {
        return Full_index;
    }

    public void setFull_index(String full_index) {
        this.Full_index = full_index;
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
        this.Visit_Id = visit_Id;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        this.User_Name = user_Name;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        this.Employee_Name = employee_Name;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        this.User_Code = user_Code;
    }

    public String getUser_Type_Name() {
        return User_Type_Name;
    }

    public void setUser_Type_Name(String user_Type_Name) {
        this.User_Type_Name = user_Type_Name;
    }

    public String getRegion_Name() {
        return Region_Name;
    }

    public void setRegion_Name(String region_Name) {
        this.Region_Name = region_Name;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        this.Region_Code = region_Code;
    }

    public String getDivision_Name() {
        return Division_Name;
    }

    public void setDivision_Name(String division_Name) {
        this.Division_Name = division_Name;
    }

    public Long getAccompanist_Id() {
        return Accompanist_Id;
    }

    public void setAccompanist_Id(Long accompanist_Id) {
        this.Accompanist_Id = accompanist_Id;
    }

    public int getIs_Child() {
        return Is_Child;
    }

    public void setIs_Child(int is_Child) {
        this.Is_Child = is_Child;
    }

    public int getIs_Immediate() {
        return Is_Immediate;
    }

    public void setIs_Immediate(int is_Immediate) {
        this.Is_Immediate = is_Immediate;
    }

    /**
     * `flag` is separate from `isAlreadyAdded` and `isSelected` and reads false until `setFlag` is
     * called.
     */
    private boolean flag;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
    public boolean isAlreadyAdded() {
        return isAlreadyAdded;
    }

    public void setIsAlreadyAdded(boolean isAlreadyAdded) {
        this.isAlreadyAdded = isAlreadyAdded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }
}
