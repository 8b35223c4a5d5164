/*
 * Plain serializable data holders, with no logic beyond storing and returning values. The outer
 * SecondarySalesModel carries single values for one record, together with lists of nested types:
 * detail rows (lstSecondaryDetails), attachment entries, Label entries and inner
 * lststockiestdetails rows, plus one obj instance holding further keys and status values.
 * MonthDetails and Stockist are separate holders that no field of the outer class refers to. Each
 * getter returns its field as stored and each setter assigns its argument directly, so nothing is
 * validated, converted or computed. The same value can have different types in different classes,
 * such as Month, which is an int here and a String in obj and Stockist, so moving data between
 * them needs explicit conversion.
 */
package com.belvotec.hidoctor.secondarysales;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and every field starts
 * at its Java default: null for references, 0 for numbers and false for booleans. The fields have
 * package access, so other classes in this package can read and write them directly without going
 * through the setters. The class is Serializable with no explicit serialVersionUID, so the runtime
 * derives one from the class structure; adding, removing or retyping a field changes that id, and
 * streams written before the change will not read back.
 */
public class SecondarySalesModel implements Serializable {
    /**
     * Each list field is null until its setter is called, so callers must check for null before
     * iterating. Several fields share their names with their element types. Where an expression
     * could mean either, a simple name such as lstSecondaryDetails resolves to the field, not the
     * type.
     */
    List<lstSecondaryDetails> lstSecondaryDetails;
    List<lstattachments> lstattachments;
    List<Label> labelList;
    /**
     * Dates and statuses are kept as raw Strings and are never parsed or checked here, so any
     * format the caller supplies is stored and returned unchanged.
     */
    String SS_Statement_Date;
    String SS_Status;
    String Remarks;
    String Attachments;
    String Approved_By;
    String Approved_Date;
    String Entered_By;
    String Entered_Date;
    String Base_Code;
    String Region_Code;
    String User_Code;
    String Privilege_Name;
    String Privilege_Value;
    /**
     * Flag-like values are ints rather than booleans. They read as 0 until set, and this class
     * gives no meaning to any particular value.
     */
    int Lock_Status;
    int IsOnlyApprovable;
    int Year;
    int Month;
    String Customer_Name;
    int Is_Mandatory;
    String Blob_Url;
    String Uploaded_File_Name;
    String User_Name;
    /**
     * This is the only field with a lowercase name in this group; its accessors are getResult and
     * setResult.
     */
    String result;
    int SS_Code;
    int Is_Manually_Edited;
    /**
     * The quantity and amount fields here are ints, while the fields with the same names in
     * lstSecondaryDetails are doubles. Copying a detail value into one of these needs a cast that
     * drops the fraction: (int) 12.7 gives 12, and (int) -3.9 gives -3.
     */
    int Sales;
    int Sales_Return;
    int Sales_Amount;
    int Closing_Balance;
    int Closing_Amount;
    int Transit;
    /**
     * Free_Goods is a double, unlike the neighbouring int goods counts, so it can hold fractional
     * values that Expired_Goods and Damaged_Goods cannot.
     */
    double Free_Goods;
    int Expired_Goods;
    int Damaged_Goods;
    int Product_Exists;
    String Product_Code;
    String Product_Name;
    String Division_Code;
    /**
     * These purchase fields are Strings in this class but doubles in lstSecondaryDetails, so
     * arithmetic on them needs a parse first, and a blank or non-numeric value would make a parse
     * such as Double.parseDouble throw.
     */
    String Purchase;
    String Purchase_Return;
    String Purchase_Return_App;
    /**
     * Opening_Balance is a float, which keeps about seven significant digits. For example,
     * 16777217 is stored as 16777216, and 0.1f widened to double reads as 0.10000000149011612.
     */
    float Opening_Balance;
    double Product_Price;
    boolean isSelected;
    /**
     * The field and its type are both named obj. Inside this class, a bare obj in an expression
     * refers to this field.
     */
    obj obj;
    /**
     * This is declared as ArrayList rather than List. Its elements are the non-static inner class,
     * so each element is tied to a SecondarySalesModel instance.
     */
    ArrayList<lststockiestdetails> lststockiestdetails;

    /**
     * The list is returned by reference. Adding to it or removing from it changes the list this
     * model holds.
     */
    public List<lstattachments> getLstattachments() {
        return lstattachments;
    }

    public void setLstattachments(List<lstattachments> lstattachments) {
        this.lstattachments = lstattachments;
    }

    public String getBlob_Url() {
        return Blob_Url;
    }

    /**
     * The parameter differs from the field only in letter case. If it were renamed to match the
     * field exactly, this assignment would need this. in front, otherwise it would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setBlob_Url(String blob_Url) {
        Blob_Url = blob_Url;
    }

    public String getUploaded_File_Name() {
        return Uploaded_File_Name;
    }

    public void setUploaded_File_Name(String uploaded_File_Name) {
        Uploaded_File_Name = uploaded_File_Name;
    }

    public int getLock_Status() {
        return Lock_Status;
    }

    public void setLock_Status(int lock_Status) {
        Lock_Status = lock_Status;
    }

    public int getIsOnlyApprovable() {
        return IsOnlyApprovable;
    }

    public void setIsOnlyApprovable(int isOnlyApprovable) {
        IsOnlyApprovable = isOnlyApprovable;
    }

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    public String getEntered_By() {
        return Entered_By;
    }

    public void setEntered_By(String entered_By) {
        Entered_By = entered_By;
    }

    public String getEntered_Date() {
        return Entered_Date;
    }

    public void setEntered_Date(String entered_Date) {
        Entered_Date = entered_Date;
    }

    public String getApproved_By() {
        return Approved_By;
    }

    public void setApproved_By(String approved_By) {
        Approved_By = approved_By;
    }

    public String getApproved_Date() {
        return Approved_Date;
    }

    public void setApproved_Date(String approved_Date) {
        Approved_Date = approved_Date;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getRegion_Code() {
        return Region_Code;
    }

    public void setRegion_Code(String region_Code) {
        Region_Code = region_Code;
    }

    public String getUser_Code() {
        return User_Code;
    }

    public void setUser_Code(String user_Code) {
        User_Code = user_Code;
    }

    public String getCustomer_Name() {
        return Customer_Name;
    }

    public void setCustomer_Name(String customer_Name) {
        Customer_Name = customer_Name;
    }

    public String getBase_Code() {
        return Base_Code;
    }

    public void setBase_Code(String base_Code) {
        Base_Code = base_Code;
    }

    public String getSS_Statement_Date() {
        return SS_Statement_Date;
    }

    /**
     * Here the parameter has exactly the field's name, so the this. prefix is what makes the
     * assignment reach the field.
     */
    public void setSS_Statement_Date(String SS_Statement_Date) {
        this.SS_Statement_Date = SS_Statement_Date;
    }

    public String getSS_Status() {
        return SS_Status;
    }

    public void setSS_Status(String SS_Status) {
        this.SS_Status = SS_Status;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String User_Name) {
        this.User_Name = User_Name;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * SS_Code is an int and reads as 0 until set, so a zero cannot be told apart from a code that
     * was never assigned.
     */
    public int getSS_Code() {
        return SS_Code;
    }

    public void setSS_Code(int SS_Code) {
        this.SS_Code = SS_Code;
    }

    public int getIs_Manually_Edited() {
        return Is_Manually_Edited;
    }

    public void setIs_Manually_Edited(int Is_Manually_Edited) {
        this.Is_Manually_Edited = Is_Manually_Edited;
    }

    public int getSales() {
        return Sales;
    }

    public void setSales(int Sales) {
        this.Sales = Sales;
    }

    public int getSales_Return() {
        return Sales_Return;
    }

    public void setSales_Return(int Sales_Return) {
        this.Sales_Return = Sales_Return;
    }

    public int getSales_Amount() {
        return Sales_Amount;
    }

    public void setSales_Amount(int Sales_Amount) {
        this.Sales_Amount = Sales_Amount;
    }

    public int getClosing_Balance() {
        return Closing_Balance;
    }

    public void setClosing_Balance(int Closing_Balance) {
        this.Closing_Balance = Closing_Balance;
    }

    public int getClosing_Amount() {
        return Closing_Amount;
    }

    public void setClosing_Amount(int Closing_Amount) {
        this.Closing_Amount = Closing_Amount;
    }

    public int getTransit() {
        return Transit;
    }

    public void setTransit(int Transit) {
        this.Transit = Transit;
    }

    public double getFree_Goods() {
        return Free_Goods;
    }

    public void setFree_Goods(double Free_Goods) {
        this.Free_Goods = Free_Goods;
    }

    public int getExpired_Goods() {
        return Expired_Goods;
    }

    public void setExpired_Goods(int Expired_Goods) {
        this.Expired_Goods = Expired_Goods;
    }

    public int getDamaged_Goods() {
        return Damaged_Goods;
    }

    public void setDamaged_Goods(int Damaged_Goods) {
        this.Damaged_Goods = Damaged_Goods;
    }

    /**
     * The list is returned by reference, so changes made through it show up for every holder of
     * this model.
     */
    public List<Label> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<Label> labelList) {
        this.labelList = labelList;
    }

    public List<lstSecondaryDetails> getLstSecondaryDetails() {
        return lstSecondaryDetails;
    }

    public void setLstSecondaryDetails(List<lstSecondaryDetails> lstSecondaryDetails) {
        this.lstSecondaryDetails = lstSecondaryDetails;
    }

    /**
     * The method and the field share the name isSelected. Java keeps method and field names in
     * separate namespaces, so the body reads the field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Follows the bean pattern in which the setter drops the "is" prefix, matching isSelected() as
     * a boolean property named selected.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public String getDivision_Code() {
        return Division_Code;
    }

    public void setDivision_Code(String division_Code) {
        Division_Code = division_Code;
    }

    public String getPurchase() {
        return Purchase;
    }

    public void setPurchase(String purchase) {
        Purchase = purchase;
    }

    public String getPurchase_Return() {
        return Purchase_Return;
    }

    public String getPurchase_Return_App() {
        return Purchase_Return_App;
    }

    public void setPurchase_Return_App(String purchase_Return_App) {
        Purchase_Return_App = purchase_Return_App;
    }

    public void setPurchase_Return(String purchase_Return) {
        Purchase_Return = purchase_Return;
    }

    /**
     * Returns the stored float. A caller that assigns it to a double gets a widened value that can
     * show extra decimal digits.
     */
    public float getOpening_Balance() {
        return Opening_Balance;
    }

    public void setOpening_Balance(float opening_Balance) {
        Opening_Balance = opening_Balance;
    }

    public double getProduct_Price() {
        return Product_Price;
    }

    public void setProduct_Price(double product_Price) {
        Product_Price = product_Price;
    }

    public int getProduct_Exists() {
        return Product_Exists;
    }

    public void setProduct_Exists(int product_Exists) {
        Product_Exists = product_Exists;
    }

    public int getIs_Mandatory() {
        return Is_Mandatory;
    }

    public void setIs_Mandatory(int is_Mandatory) {
        Is_Mandatory = is_Mandatory;
    }

    /**
     * Year and Month are plain ints with no range check, so a month of 0 or 13 is stored as given.
     */
    public int getYear() {
        return Year;
    }

    public void setYear(int year) {
        Year = year;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        Month = month;
    }

    public String getPrivilege_Name() {
        return Privilege_Name;
    }

    public void setPrivilege_Name(String privilege_Name) {
        Privilege_Name = privilege_Name;
    }

    /**
     * Privilege_Value is a String here but an int in Stockist, so copying between the two needs a
     * parse in one direction and a conversion to text in the other.
     */
    public String getPrivilege_Value() {
        return Privilege_Value;
    }

    public void setPrivilege_Value(String privilege_Value) {
        Privilege_Value = privilege_Value;
    }

    /**
     * The getter returns the stored list itself, not a copy.
     */
    public ArrayList<lststockiestdetails> getLststockiestdetails() {
        return lststockiestdetails;
    }

    /**
     * The parameter type is ArrayList, so a list made by List.of or Arrays.asList must first be
     * copied into a new ArrayList before it can be passed in.
     */
    public void setLststockiestdetails(ArrayList<lststockiestdetails> lststockiestdetails) {
        this.lststockiestdetails = lststockiestdetails;
    }

    public obj getObj() {
        return obj;
    }

    /**
     * Stores the reference only, so later changes to the passed obj are visible through getObj.
     */
    public void setObj(obj obj) {
        this.obj = obj;
    }

    /**
     * Pairs a month number with its display text, but nothing ties them together. Setting one
     * leaves the other unchanged, so the two can disagree. Unlike the other nested types, this
     * class is not Serializable.
     */
    public static class MonthDetails {

        int month;
        String monthStr;

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public String getMonthStr() {
            return monthStr;
        }

        public void setMonthStr(String monthStr) {
            this.monthStr = monthStr;
        }

        /**
         * Returns monthStr as it is, so any code that renders this object as text shows the
         * display string and never the month number, and gets null until setMonthStr is called.
         */
        @Override
        public String toString() {
            return monthStr;
        }
    }

    /**
     * This is a non-static inner class, so each instance holds a reference to the
     * SecondarySalesModel that created it. It must be made as model.new lststockiestdetails(), and
     * a held instance keeps that model reachable. It implements Serializable, so serializing it
     * also writes out that model.
     */
    public class lststockiestdetails implements Serializable { // Inner class


        /**
         * These fields belong to each inner instance. Customer_Name here hides the outer class's
         * field of the same name, so inside this class the bare name means the inner one.
         */
        String Customer_Name;
        String Customer_Code;
        /**
         * Is_Available is an int flag that reads as 0 until set.
         */
        int Is_Available;

        public int getIs_Available() {
            return Is_Available;
        }

        public void setIs_Available(int is_Available) {
            Is_Available = is_Available;
        }

        public String getCustomer_Code() {
            return Customer_Code;
        }

        public void setCustomer_Code(String customer_Code) {
            Customer_Code = customer_Code;
        }

        /**
         * Returns the inner row's own Customer_Name, not the enclosing model's. The outer field
         * would be reached as SecondarySalesModel.this.Customer_Name.
         */
        public String getCustomer_Name() {
            return Customer_Name;
        }

        public void setCustomer_Name(String customer_Name) {
            Customer_Name = customer_Name;
        }
    }

    /**
     * Being a static nested class, a Label has no link to any outer instance and can be created on
     * its own with new SecondarySalesModel.Label(). It holds one numeric value and a set of
     * boolean switches, all false until set, plus several separate stored double values that this
     * class keeps apart from value and never syncs with it.
     */
    public static class Label implements Serializable {
        String labelName;
        double value;
        boolean NonEditable;
        boolean DisAllowingDecimal;
        boolean isFormulaCalculator;
        boolean isFromHistory;
        boolean isFormulaField;
        /**
         * formulaFieldActualValue is stored apart from value; writing one leaves the other as it
         * was.
         */
        double formulaFieldActualValue;
        String realLabelName;
        String ProductCode;
        String remarksValue;
        boolean isFromPrimarySales;
        double Actual_Purchase_Value;
        double Actual_Purchase_Return_Value;

        boolean isAllowNegative;
        /**
         * The explicit false is the same as the default, so it has no effect on a new Label.
         */
        boolean isHideControl = false;

        boolean isProductPriceEdit;
        boolean showProductPriceCalc;
        double productPriceActualValue;
        boolean thisIsWhatToComputeField;

        public boolean isAllowNegative() {
            return isAllowNegative;
        }

        public void setAllowNegative(boolean allowNegative) {
            isAllowNegative = allowNegative;
        }

        public boolean isHideControl() {
            return isHideControl;
        }

        public void setHideControl(boolean hideControl) {
            isHideControl = hideControl;
        }


        public boolean isFromPrimarySales() {
            return isFromPrimarySales;
        }

        public void setFromPrimarySales(boolean fromPrimarySales) {
            isFromPrimarySales = fromPrimarySales;
        }

        public double getActual_Purchase_Value() {
            return Actual_Purchase_Value;
        }

        public void setActual_Purchase_Value(double actual_Purchase_Value) {
            Actual_Purchase_Value = actual_Purchase_Value;
        }

        public double getActual_Purchase_Return_Value() {
            return Actual_Purchase_Return_Value;
        }

        public void setActual_Purchase_Return_Value(double actual_Purchase_Return_Value) {
            Actual_Purchase_Return_Value = actual_Purchase_Return_Value;
        }


        /**
         * This boolean accessor uses a get prefix rather than is, unlike the other boolean getters
         * in this class.
         */
        public boolean getShowProductPriceCalc() {
            return showProductPriceCalc;
        }

        public void setShowProductPriceCalc(boolean showProductPriceCalc) {
            this.showProductPriceCalc = showProductPriceCalc;
        }

        public double getProductPriceActualValue() {
            return productPriceActualValue;
        }

        public void setProductPriceActualValue(double productPriceActualValue) {
            this.productPriceActualValue = productPriceActualValue;
        }

        /**
         * The accessor is isProductPriceEdit, which matches the field name minus its "is" prefix,
         * in the same pattern as setProductPriceEdit.
         */
        public boolean isProductPriceEdit() {
            return isProductPriceEdit;
        }

        public void setProductPriceEdit(boolean productPriceEdit) {
            isProductPriceEdit = productPriceEdit;
        }

        public boolean isThisIsWhatToComputeField() {
            return thisIsWhatToComputeField;
        }

        public void setThisIsWhatToComputeField(boolean thisIsWhatToComputeField) {
            this.thisIsWhatToComputeField = thisIsWhatToComputeField;
        }

        public double getFormulaFieldActualValue() {
            return formulaFieldActualValue;
        }

        public void setFormulaFieldActualValue(double formulaFieldActualValue) {
            this.formulaFieldActualValue = formulaFieldActualValue;
        }

        public boolean isFormulaField() {
            return isFormulaField;
        }

        public void setFormulaField(boolean formulaField) {
            isFormulaField = formulaField;
        }

        public boolean isDisAllowingDecimal() {
            return DisAllowingDecimal;
        }

        public void setDisAllowingDecimal(boolean disAllowingDecimal) {
            DisAllowingDecimal = disAllowingDecimal;
        }

        public boolean isFromHistory() {
            return isFromHistory;
        }

        public void setFromHistory(boolean fromHistory) {
            isFromHistory = fromHistory;
        }

        public String getProductCode() {
            return ProductCode;
        }

        public void setProductCode(String productCode) {
            ProductCode = productCode;
        }

        public String getRemarksValue() {
            return remarksValue;
        }

        public void setRemarksValue(String remarksValue) {
            this.remarksValue = remarksValue;
        }

        public String getRealLabelName() {
            return realLabelName;
        }

        public void setRealLabelName(String realLabelName) {
            this.realLabelName = realLabelName;
        }

        public boolean isFormulaCalculator() {
            return isFormulaCalculator;
        }

        public void setFormulaCalculator(boolean formulaCalculator) {
            isFormulaCalculator = formulaCalculator;
        }

        /**
         * Returns value as stored. Being a double, it can hold fractions even when
         * DisAllowingDecimal is true, because nothing in this class enforces that flag.
         */
        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

        public boolean isNonEditable() {
            return NonEditable;
        }

        public void setNonEditable(boolean nonEditable) {
            NonEditable = nonEditable;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }

    /**
     * A static nested holder with its own copies of Region_Code, Base_Code, Lock_Status and
     * similar values. They are independent of the outer model's fields of the same names, so
     * setting one does not update the other.
     */
    public static class obj implements Serializable {

        String Region_Code;
        String Base_Code;
        String Company_Code;
        String BaseTypeCode;
        String StatementDate;
        /**
         * Month and Year are Strings here, while the outer class stores them as ints, so a caller
         * filling this from the outer model must convert them, for example with String.valueOf(3)
         * giving "3".
         */
        String Month;
        String Year;
        String Entered_By;
        /**
         * SS_Status is an int here but a String in the outer class and in lstSecondaryDetails.
         */
        int SS_Status;
        int Existing_SS_Code;
        int Lock_Status;
        int isUnApprovable;


        /**
         * isAttachmentAdded is a String, not a boolean, so its getter and setter pass text through
         * as given.
         */
        String isAttachmentAdded;
        String Source;

        public String getIsAttachmentAdded() {
            return isAttachmentAdded;
        }

        public String getSource() {
            return Source;
        }

        public void setSource(String source) {
            Source = source;
        }

        public void setIsAttachmentAdded(String isAttachmentAdded) {
            this.isAttachmentAdded = isAttachmentAdded;
        }

        /**
         * Returns the int flag as stored, 0 until set.
         */
        public int getIsUnApprovable() {
            return isUnApprovable;
        }

        public void setIsUnApprovable(int isUnApprovable) {
            this.isUnApprovable = isUnApprovable;
        }

        public int getExisting_SS_Code() {
            return Existing_SS_Code;
        }

        public void setExisting_SS_Code(int existing_SS_Code) {
            Existing_SS_Code = existing_SS_Code;
        }

        public int getSS_Status() {
            return SS_Status;
        }

        public void setSS_Status(int SS_Status) {
            this.SS_Status = SS_Status;
        }

        public String getEntered_By() {
            return Entered_By;
        }

        public void setEntered_By(String entered_By) {
            Entered_By = entered_By;
        }

        public String getStatementDate() {
            return StatementDate;
        }

        public void setStatementDate(String statementDate) {
            StatementDate = statementDate;
        }

        public String getBaseTypeCode() {
            return BaseTypeCode;
        }

        public void setBaseTypeCode(String baseTypeCode) {
            BaseTypeCode = baseTypeCode;
        }

        public String getCompany_Code() {
            return Company_Code;
        }

        public void setCompany_Code(String company_Code) {
            Company_Code = company_Code;
        }

        public String getMonth() {
            return Month;
        }

        public void setMonth(String month) {
            Month = month;
        }

        public String getYear() {
            return Year;
        }

        public void setYear(String year) {
            Year = year;
        }

        public String getRegion_Code() {
            return Region_Code;
        }

        public void setRegion_Code(String region_Code) {
            Region_Code = region_Code;
        }

        public String getBase_Code() {
            return Base_Code;
        }

        public void setBase_Code(String base_Code) {
            Base_Code = base_Code;
        }

        public int getLock_Status() {
            return Lock_Status;
        }

        public void setLock_Status(int lock_Status) {
            Lock_Status = lock_Status;
        }
    }

    /**
     * A standalone holder that no outer-class field references. Month is a String and Year is an
     * int here, a pairing that differs from both the outer class (both int) and obj (both String).
     */
    public static class Stockist implements Serializable {
        String Stockist_Code;
        String Stockist_Name;
        String Region_Code;
        String SS_Statement_Date;
        String SS_Status;
        String Remarks;
        String User_Code;
        String Base_Code;
        String Month;
        int Year;
        int Is_Manually_Edited;
        int SS_Code;
        /**
         * Privilege_Value is an int here but a String on the outer class.
         */
        int Privilege_Value;
        int Lock_Status;
        int IsOnlyApprovable;
        String Attachments;

        public String getAttachments() {
            return Attachments;
        }

        public void setAttachments(String attachments) {
            Attachments = attachments;
        }

        public int getIsOnlyApprovable() {
            return IsOnlyApprovable;
        }

        public void setIsOnlyApprovable(int isOnlyApprovable) {
            IsOnlyApprovable = isOnlyApprovable;
        }

        public int getLock_Status() {
            return Lock_Status;
        }

        public void setLock_Status(int lock_Status) {
            Lock_Status = lock_Status;
        }

        public int getPrivilege_Value() {
            return Privilege_Value;
        }

        public void setPrivilege_Value(int privilege_Value) {
            Privilege_Value = privilege_Value;
        }

        public String getBase_Code() {
            return Base_Code;
        }

        public void setBase_Code(String base_Code) {
            Base_Code = base_Code;
        }

        public String getRegion_Code() {
            return Region_Code;
        }

        public void setRegion_Code(String region_Code) {
            Region_Code = region_Code;
        }

        public String getUser_Code() {
            return User_Code;
        }

        public void setUser_Code(String user_Code) {
            User_Code = user_Code;
        }

        public String getStockist_Code() {
            return Stockist_Code;
        }

        public void setStockist_Code(String stockist_Code) {
            Stockist_Code = stockist_Code;
        }

        public String getStockist_Name() {
            return Stockist_Name;
        }

        public void setStockist_Name(String stockist_Name) {
            Stockist_Name = stockist_Name;
        }

        public String getSS_Statement_Date() {
            return SS_Statement_Date;
        }

        public void setSS_Statement_Date(String SS_Statement_Date) {
            this.SS_Statement_Date = SS_Statement_Date;
        }

        public String getSS_Status() {
            return SS_Status;
        }

        public void setSS_Status(String SS_Status) {
            this.SS_Status = SS_Status;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getMonth() {
            return Month;
        }

        public void setMonth(String month) {
            Month = month;
        }

        public int getYear() {
            return Year;
        }

        public void setYear(int year) {
            Year = year;
        }

        public int getIs_Manually_Edited() {
            return Is_Manually_Edited;
        }

        public void setIs_Manually_Edited(int Is_Manually_Edited) {
            this.Is_Manually_Edited = Is_Manually_Edited;
        }

        /**
         * SS_Code reads as 0 until set, as on the outer class.
         */
        public int getSS_Code() {
            return SS_Code;
        }

        public void setSS_Code(int SS_Code) {
            this.SS_Code = SS_Code;
        }
    }

    /**
     * One detail row, in which every quantity and amount is a double. Nothing here derives one
     * field from another: Closing_Balance, Sales_Amount and Closing_Amount hold whatever the
     * caller stored, and changing Sales or Purchase does not recompute them.
     */
    public static class lstSecondaryDetails implements Serializable {
        /**
         * Actual_Opening_Balance, Opening_Balance and hdn_Opening_Balance are three independent
         * fields; setting one leaves the other two unchanged.
         */
        double Actual_Opening_Balance;

        double Sales;
        int Is_Mandatory;
        String SS_Status;
        String Remarks;
        double Product_Price;
        double Sales_Amount;
        double Closing_Amount;
        double Actual_Purchase_Price;
        double Actual_Purchase_Return_Price;

        boolean isSelected;
        String Product_Name;
        String Product_Code;
        String Division_Code;
        double Purchase;
        double Opening_Balance;
        double hdn_Opening_Balance;
        double Closing_Balance;
        double Sales_Return;
        double Purchase_Return;
        double Transit;
        double Expired_Goods;
        double Damaged_Goods;
        double Free_Goods;
        double Unit_Rate;
        String Product_Remarks;
        int Is_Manually_Edited;
        int Product_Exists;
        boolean isManuallyEnteredProduct;
        boolean isFromHistory;
        boolean isFromModify;
        /**
         * ActualProductPrice, Product_Price and Unit_Rate are separate fields with no link between
         * them in this class.
         */
        double ActualProductPrice;

        boolean isFromPrimarySales;

        boolean purchaseValueFromPrimarySales;

        /**
         * These three booleans are set independently, so any of them can be true while the others
         * are false.
         */
        boolean purchaseReturnReturnFromPrimarySales;
        double Sales_Free;
        boolean isValidated;
        /**
         * is_OCR is an int rather than a boolean and reads as 0 until set.
         */
        int is_OCR;

        /**
         * Despite the is prefix, this returns the raw int, so callers compare it to a number
         * rather than using it as a condition.
         */
        public int isFrom_OCR() {
            return is_OCR;
        }

        public void setIs_OCR(int is_OCR) {
            this.is_OCR = is_OCR;
        }

        /**
         * Reads the isValidated field. Its setter is named setValidated, so the getter and setter
         * names do not share one property name.
         */
        public boolean isProductValidated() {
            return isValidated;
        }

        public void setValidated(boolean validated) {
            isValidated = validated;
        }

        public double getSales_Free() {
            return Sales_Free;
        }

        public void setSales_Free(double sales_Free) {
            Sales_Free = sales_Free;
        }

        public boolean isPurchaseValueFromPrimarySales() {
            return purchaseValueFromPrimarySales;
        }

        public void setPurchaseValueFromPrimarySales(boolean purchaseValueFromPrimarySales) {
            this.purchaseValueFromPrimarySales = purchaseValueFromPrimarySales;
        }

        public boolean isPurchaseReturnReturnFromPrimarySales() {
            return purchaseReturnReturnFromPrimarySales;
        }

        public void setPurchaseReturnReturnFromPrimarySales(boolean purchaseReturnReturnFromPrimarySales) {
            this.purchaseReturnReturnFromPrimarySales = purchaseReturnReturnFromPrimarySales;
        }

        public boolean isFromPrimarySales() {
            return isFromPrimarySales;
        }

        public void setFromPrimarySales(boolean fromPrimarySales) {
            isFromPrimarySales = fromPrimarySales;
        }

        public double getActual_Purchase_Price() {
            return Actual_Purchase_Price;
        }

        public void setActual_Purchase_Price(double actual_Purchase_Price) {
            Actual_Purchase_Price = actual_Purchase_Price;
        }

        public double getActual_Purchase_Return_Price() {
            return Actual_Purchase_Return_Price;
        }

        public void setActual_Purchase_Return_Price(double actual_Purchase_Return_Price) {
            Actual_Purchase_Return_Price = actual_Purchase_Return_Price;
        }

        /**
         * This boolean getter uses a get prefix, and its setter keeps the "Is" in
         * setIsManuallyEnteredProduct.
         */
        public boolean getIsManuallyEnteredProduct() {
            return isManuallyEnteredProduct;
        }

        public void setIsManuallyEnteredProduct(boolean isManuallyEnteredProduct) {
            this.isManuallyEnteredProduct = isManuallyEnteredProduct;
        }

        public double getActualProductPrice() {
            return ActualProductPrice;
        }

        public void setActualProductPrice(double actualProductPrice) {
            ActualProductPrice = actualProductPrice;
        }

        public double getActual_Opening_Balance() {
            return Actual_Opening_Balance;
        }

        public void setActual_Opening_Balance(double actual_Opening_Balance) {
            Actual_Opening_Balance = actual_Opening_Balance;
        }

        public int getProduct_Exists() {
            return Product_Exists;
        }

        public void setProduct_Exists(int product_Exists) {
            Product_Exists = product_Exists;
        }

        public boolean isFromHistory() {
            return isFromHistory;
        }

        public void setFromHistory(boolean fromHistory) {
            isFromHistory = fromHistory;
        }

        public boolean isFromModify() {
            return isFromModify;
        }

        public void setFromModify(boolean fromModify) {
            isFromModify = fromModify;
        }

        public int getIs_Mandatory() {
            return Is_Mandatory;
        }

        public void setIs_Mandatory(int is_Mandatory) {
            Is_Mandatory = is_Mandatory;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public String getSS_Status() {
            return SS_Status;
        }

        public void setSS_Status(String SS_Status) {
            this.SS_Status = SS_Status;
        }

        public double getClosing_Amount() {
            return Closing_Amount;
        }

        public void setClosing_Amount(double closing_Amount) {
            Closing_Amount = closing_Amount;
        }

        public double getSales_Amount() {
            return Sales_Amount;
        }

        public void setSales_Amount(double sales_Amount) {
            Sales_Amount = sales_Amount;
        }

        public double getProduct_Price() {
            return Product_Price;
        }

        public void setProduct_Price(double product_Price) {
            Product_Price = product_Price;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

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

        public String getDivision_Code() {
            return Division_Code;
        }

        public void setDivision_Code(String division_Code) {
            Division_Code = division_Code;
        }

        public double getOpening_Balance() {
            return Opening_Balance;
        }

        public void setOpening_Balance(double opening_Balance) {
            Opening_Balance = opening_Balance;
        }

        public double getHdn_Opening_Balance() {
            return hdn_Opening_Balance;
        }

        public void setHdn_Opening_Balance(double hdn_Opening_Balance) {
            this.hdn_Opening_Balance = hdn_Opening_Balance;
        }

        public double getPurchase() {
            return Purchase;
        }

        public void setPurchase(double purchase) {
            Purchase = purchase;
        }

        /**
         * Returns the stored closing balance; it is not computed from the opening balance,
         * purchases or sales.
         */
        public double getClosing_Balance() {
            return Closing_Balance;
        }

        public void setClosing_Balance(double closing_Balance) {
            Closing_Balance = closing_Balance;
        }

        public double getSales_Return() {
            return Sales_Return;
        }

        public void setSales_Return(double sales_Return) {
            Sales_Return = sales_Return;
        }

        public double getPurchase_Return() {
            return Purchase_Return;
        }

        public void setPurchase_Return(double purchase_Return) {
            Purchase_Return = purchase_Return;
        }

        public double getSales() {
            return Sales;
        }

        public void setSales(double sales) {
            Sales = sales;
        }

        public String getProduct_Remarks() {
            return Product_Remarks;
        }

        public void setProduct_Remarks(String product_Remarks) {
            Product_Remarks = product_Remarks;
        }

        public double getTransit() {
            return Transit;
        }

        public void setTransit(double transit) {
            Transit = transit;
        }

        public double getExpired_Goods() {
            return Expired_Goods;
        }

        public void setExpired_Goods(double expired_Goods) {
            Expired_Goods = expired_Goods;
        }

        public double getDamaged_Goods() {
            return Damaged_Goods;
        }

        public void setDamaged_Goods(double damaged_Goods) {
            Damaged_Goods = damaged_Goods;
        }

        public double getFree_Goods() {
            return Free_Goods;
        }

        public void setFree_Goods(double free_Goods) {
            Free_Goods = free_Goods;
        }

        public double getUnit_Rate() {
            return Unit_Rate;
        }

        public void setUnit_Rate(double unit_Rate) {
            Unit_Rate = unit_Rate;
        }

        public int getIs_Manually_Edited() {
            return Is_Manually_Edited;
        }

        public void setIs_Manually_Edited(int Is_Manually_Edited) {
            this.Is_Manually_Edited = Is_Manually_Edited;
        }
    }

    /**
     * One attachment entry, holding three Strings that are stored and returned without checks. Its
     * Attachments field is separate from the outer model's Attachments String.
     */
    public static class lstattachments implements Serializable {
        String Customer_Code;
        String Attachments;
        String Company_Code;

        public String getAttachments() {
            return Attachments;
        }

        public void setAttachments(String attachments) {
            Attachments = attachments;
        }

        public String getCompany_Code() {
            return Company_Code;
        }

        public void setCompany_Code(String company_Code) {
            Company_Code = company_Code;
        }

        public String getCustomer_Code() {
            return Customer_Code;
        }

        /**
         * Stores the code as given. A null or duplicate code is kept, because nothing here
         * compares entries.
         */
        public void setCustomer_Code(String customer_Code) {
            Customer_Code = customer_Code;
        }
    }
}
