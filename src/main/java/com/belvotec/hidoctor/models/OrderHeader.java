/*
 * Holds one order's header as a mutable, serializable record: identifiers, customer and stockist
 * codes, dates, totals and the list of line items. Every field is public and also has a getter and
 * setter, so writing a field directly and calling its setter change the same storage. No accessor
 * validates, converts or derives anything. Totals such as Total_Value and No_Of_Products agree
 * with Orderdetails only if whoever fills them keeps them in step.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

/**
 * It implements Serializable without declaring serialVersionUID, so the JVM computes the stream id
 * from the class's shape. Adding, removing or retyping a field changes that id, and instances
 * serialized before the change then fail to deserialize with InvalidClassException.
 */
public class OrderHeader implements Serializable{
	/**
	 * The integer ids start at 0 when the object is constructed, so a 0 here cannot be told apart
	 * from an id that was never set.
	 */
	public int Order_Entry_Id;
	public int Client_Order_Id;
	public int Order_Status;
	public int Action_Mode;
	/**
	 * Code fields start as null, so callers that compare or concatenate them must handle an unset
	 * value.
	 */
	public String Customer_Code;
	public String Customer_Region_Code;
	public int DCR_Id;
	public int Visit_Id;
	public int Order_Id;
	public String Order_Number;
	/**
	 * All dates and times are plain strings with no parsing or format check. Their format is
	 * whatever the producer wrote, and comparing them is textual unless the caller parses them
	 * first.
	 */
	public String Order_Date;
	public String DCR_Actual_Date;
	public String Stockiest_Code;
	public String Stockiest_Region_Code;
	public String Customer_Visit_Code;
	public String Order_Due_Date;
	public int Order_Mode;
	public String Favouring_User_Code;
	public String Favouring_Region_Code;
	
	public String Created_By;
	public String Created_Date;
	public String Updated_Date;
	public String Remarks;
	/**
	 * Total_Value, Total_Quantity and No_Of_Products are text, while Total_Amount, Net_Amount and
	 * Discount below are numeric. A caller summing the text fields must parse each one, and a null
	 * or non-numeric string fails in that parse.
	 */
	public String Total_Value;
	public String Total_Quantity;
	public String No_Of_Products;
	/**
	 * These three are boxed Double rather than double, so they start as null. Unboxing an unset
	 * one into a double throws NullPointerException, and an explicit 0.0 stays distinguishable
	 * from never set.
	 */
	public Double Total_Amount;
	public Double Net_Amount;
	public Double Discount;
	public String UTC_DateTime;
	public String Entered_OffSet;
	public String Entered_TimeZone;
	public String Created_DateTime;
	public String Entity_Type;
	/**
	 * OrderCount is a plain int with no link to Orderdetails: setting it does not resize the list,
	 * and adding items does not update it.
	 */
	public int OrderCount;
	public String Customer_MDLNumber;
	public String Customer_CategoryCode;
	public String Customer_Speciality;
	/**
	 * Returns the stored list reference itself, so changes made through it alter this header's
	 * line items. It returns null until a list is assigned.
	 */
	public List<OrderDetails> getOrderdetails() {
		return Orderdetails;
	}
	
	public void setOrderdetails(List<OrderDetails> orderdetails) {
		Orderdetails = orderdetails;
	}


	/**
	 * When the header is serialized, this list and each of its elements are written with it. The
	 * element type must therefore also be serializable, or writing fails with
	 * NotSerializableException.
	 */
	public List<OrderDetails> Orderdetails;
	public int Source_Of_Entry;
    public String Customer_Name;
    public String Stockiest_Name;


    public Double getTotal_Amount() {
        return Total_Amount;
    }

    /**
     * Accepts null, which puts the amount back to unset.
     */
    public void setTotal_Amount(Double total_Amount) {
        Total_Amount = total_Amount;
    }

    public Double getNet_Amount() {
        return Net_Amount;
    }

    public void setNet_Amount(Double net_Amount) {
        Net_Amount = net_Amount;
    }

    public Double getDiscount() {
        return Discount;
    }

    public void setDiscount(Double discount) {
        Discount = discount;
    }

    public String getUTC_DateTime() {
        return UTC_DateTime;
    }

    public void setUTC_DateTime(String UTC_DateTime) {
        this.UTC_DateTime = UTC_DateTime;
    }

    public String getEntered_TimeZone() {
        return Entered_TimeZone;
    }

    public void setEntered_TimeZone(String entered_TimeZone) {
        Entered_TimeZone = entered_TimeZone;
    }

    public String getEntered_OffSet() {
        return Entered_OffSet;
    }

    public void setEntered_OffSet(String entered_OffSet) {
        Entered_OffSet = entered_OffSet;
    }

    public String getCreated_DateTime() {
        return Created_DateTime;
    }

    public void setCreated_DateTime(String created_DateTime) {
        Created_DateTime = created_DateTime;
    }

    public String getEntity_Type() {
        return Entity_Type;
    }

    public void setEntity_Type(String entity_Type) {
        Entity_Type = entity_Type;
    }

    public int getOrderCount() {
        return OrderCount;
    }

    public void setOrderCount(int orderCount) {
        OrderCount = orderCount;
    }

    public String getCustomer_MDLNumber() {
        return Customer_MDLNumber;
    }

    public void setCustomer_MDLNumber(String customer_MDLNumber) {
        Customer_MDLNumber = customer_MDLNumber;
    }

    public String getCustomer_CategoryCode() {
        return Customer_CategoryCode;
    }

    public void setCustomer_CategoryCode(String customer_CategoryCode) {
        Customer_CategoryCode = customer_CategoryCode;
    }

    public String getCustomer_Speciality() {
        return Customer_Speciality;
    }

    public void setCustomer_Speciality(String customer_Speciality) {
        Customer_Speciality = customer_Speciality;
    }


    /**
     * Order_Status, Action_Mode and Order_Mode are raw ints with no range check, so any value,
     * including a negative one, is stored as given.
     */
    public int getOrder_Status() {
		return Order_Status;
	}
	
	public void setOrder_Status(int order_Status) {
		Order_Status = order_Status;
	}
	
	public int getAction_Mode() {
		return Action_Mode;
	}
	
	public void setAction_Mode(int action_Mode) {
		Action_Mode = action_Mode;
	}
	
	public String getCustomer_Code() {
		return Customer_Code;
	}
	
	public void setCustomer_Code(String customer_Code) {
		Customer_Code = customer_Code;
	}
	
	public String getCustomer_Region_Code() {
		return Customer_Region_Code;
	}
	
	public void setCustomer_Region_Code(String customer_Region_Code) {
		Customer_Region_Code = customer_Region_Code;
	}
	
	public int getClient_Order_Id() {
		return Client_Order_Id;
	}
	
	public void setClient_Order_Id(int client_Order_Id) {
		Client_Order_Id = client_Order_Id;
	}
	
	public int getOrder_Entry_Id() {
		return Order_Entry_Id;
	}
	
	public void setOrder_Entry_Id(int order_Entry_Id) {
		Order_Entry_Id = order_Entry_Id;
	}
	
	public String getCustomer_Name() {
		return Customer_Name;
	}
	
	public void setCustomer_Name(String customer_Name) {
		Customer_Name = customer_Name;
	}
	
	public String getStockiest_Name() {
		return Stockiest_Name;
	}
	
	public void setStockiest_Name(String stockiest_Name) {
		Stockiest_Name = stockiest_Name;
	}
	
	public int getDCR_Id() {
		return DCR_Id;
	}
	
	public void setDCR_Id(int dCR_Id) {
		DCR_Id = dCR_Id;
	}
	
	public int getVisit_Id() {
		return Visit_Id;
	}
	
	public void setVisit_Id(int visit_Id) {
		Visit_Id = visit_Id;
	}
	
	public int getOrder_Id() {
		return Order_Id;
	}
	
	public void setOrder_Id(int order_Id) {
		Order_Id = order_Id;
	}
	
	public String getOrder_Number() {
		return Order_Number;
	}
	
	public void setOrder_Number(String order_Number) {
		Order_Number = order_Number;
	}
	
	public String getOrder_Date() {
		return Order_Date;
	}
	
	public void setOrder_Date(String order_Date) {
		Order_Date = order_Date;
	}
	
	public String getDCR_Actual_Date() {
		return DCR_Actual_Date;
	}
	
	public void setDCR_Actual_Date(String dCR_Actual_Date) {
		DCR_Actual_Date = dCR_Actual_Date;
	}
	
	public String getStockiest_Code() {
		return Stockiest_Code;
	}
	
	public void setStockiest_Code(String stockiest_Code) {
		Stockiest_Code = stockiest_Code;
	}
	
	public String getStockiest_Region_Code() {
		return Stockiest_Region_Code;
	}
	
	public void setStockiest_Region_Code(String stockiest_Region_Code) {
		Stockiest_Region_Code = stockiest_Region_Code;
	}
	
	public String getCustomer_Visit_Code() {
		return Customer_Visit_Code;
	}
	
	public void setCustomer_Visit_Code(String customer_Visit_Code) {
		Customer_Visit_Code = customer_Visit_Code;
	}
	
	public String getOrder_Due_Date() {
		return Order_Due_Date;
	}
	
	public void setOrder_Due_Date(String order_Due_Date) {
		Order_Due_Date = order_Due_Date;
	}
	
	public int getOrder_Mode() {
		return Order_Mode;
	}
	
	public void setOrder_Mode(int order_Mode) {
		Order_Mode = order_Mode;
	}
	
	public String getFavouring_User_Code() {
		return Favouring_User_Code;
	}
	
	public void setFavouring_User_Code(String favouring_User_Code) {
		Favouring_User_Code = favouring_User_Code;
	}
	
	public String getFavouring_Region_Code() {
		return Favouring_Region_Code;
	}
	
	public void setFavouring_Region_Code(String favouring_Region_Code) {
		Favouring_Region_Code = favouring_Region_Code;
	}
	
	public String getCreated_By() {
		return Created_By;
	}
	
	public void setCreated_By(String created_By) {
		Created_By = created_By;
	}
	
	public String getCreated_Date() {
		return Created_Date;
	}
	
	public void setCreated_Date(String created_Date) {
		Created_Date = created_Date;
	}
	
	public String getUpdated_Date() {
		return Updated_Date;
	}
	
	public void setUpdated_Date(String updated_Date) {
		Updated_Date = updated_Date;
	}
	
	public String getRemarks() {
		return Remarks;
	}
	
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	
	public String getTotal_Value() {
		return Total_Value;
	}
	
	public void setTotal_Value(String total_Value) {
		Total_Value = total_Value;
	}
	
	public String getTotal_Quantity() {
		return Total_Quantity;
	}
	
	public void setTotal_Quantity(String total_Quantity) {
		Total_Quantity = total_Quantity;
	}
	
	public String getNo_Of_Products() {
		return No_Of_Products;
	}
	
	public void setNo_Of_Products(String no_Of_Products) {
		No_Of_Products = no_Of_Products;
	}
	
	/**
	 * Source_Of_Entry is declared among the fields after the Orderdetails accessors, but it
	 * behaves like the other ints and starts at 0.
	 */
	public int getSource_Of_Entry() {
		return Source_Of_Entry;
	}
	
	public void setSource_Of_Entry(int source_Of_Entry) {
		Source_Of_Entry = source_Of_Entry;
	}

}
