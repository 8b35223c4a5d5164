/*
 * Groups the filter values for an order query, all as strings: company, user and region codes, a
 * start date and an end date, and an order status. Each field is public and has a matching getter
 * and setter that only read or write it, so both routes give the same value.
 */
package com.belvotec.hidoctor.models;

public class OrderParameters {

    public String Company_Code;
    public String User_Code;
    public String Region_Code;
    public String Start_Date;
    public String Order_Status;

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public String getStart_Date() {
        return Start_Date;
    }

    public void setStart_Date(String start_Date) {
        Start_Date = start_Date;
    }

    public String getEnd_Date() {
        return End_Date;
    }

    public void setEnd_Date(String end_Date) {
        End_Date = end_Date;
    }

    public String getOrder_Status() {
        return Order_Status;
    }

    public void setOrder_Status(String order_Status) {
        Order_Status = order_Status;
    }

    /**
     * Declared after its accessors, which Java allows; like the other fields it starts as null.
     */
    public String End_Date;
}
