/*
 * Record for one expense group rule: company, activity and expense type codes and names, an
 * expense mode and entity, an eligibility amount, a calculated fare, several flags and effective
 * dates. Accessors are plain field reads and writes, but their names do not always follow the
 * field names, and the type name has two setters. toString returns the expense type name, so any
 * text rendering of the object shows that name.
 */
package com.belvotec.hidoctor.models;

public class ExpenseGroup {
    /**
     * Boxed Integer, so unlike the int fields it can be null when never set; unboxing a null id
     * into an int throws NullPointerException.
     */
    private Integer Expense_Group_Id;
    private String Company_Code;
    private String Activity_Type_Code;
    private String Expense_Type_Code;
    private String Expense_Mode;
    private String Expense_Entity_Code;
    /**
     * A float while CalculatedFare is a double; mixing them widens the float, which can show extra
     * digits, e.g. 0.1f becomes 0.10000000149011612.
     */
    private float Eligibility_Amount;
    /**
     * Can_Split_Amount, Is_Validation_On_Eligibility and Is_Prefill hold text rather than
     * booleans, so callers compare strings to read them.
     */
    private String Can_Split_Amount;
    private String Is_Validation_On_Eligibility;
    private String SFC_Type;
    private String Is_Prefill;
    /**
     * Distance_Edit, Sum_Distance_Needed, Status and IsMandatory are ints that read 0 until set.
     */
    private int Distance_Edit;
    private double CalculatedFare;
    private int Sum_Distance_Needed;
    private int Expense_Group_Detail_Id;
    private String Expense_Entity;
    private String Period;
    private String Effective_From;
    private String Effective_To;
    private String Activity_Type_Name;
    private String Expense_Type_Name;
    private String Record_Status;
    private String Activity_Flag;
    private int Status;
    private int IsMandatory;

    /**
     * Writes the same field as setExpenseTypeName below; either setter may be used and the later
     * call wins.
     */
    public void setExpense_Type_Name(String expense_Type_Name) {
        Expense_Type_Name = expense_Type_Name;
    }

    public int getStatus() {  return Status; }

    public void setStatus(int status) {  Status = status; }

    public String getActivity_Flag() { return Activity_Flag; }

    public void setActivity_Flag(String activity_Flag) { Activity_Flag = activity_Flag; }

    public String getActivity_Type_Code() {
        return Activity_Type_Code;
    }

    public void setActivity_Type_Code(String activity_Type_Code) {
        Activity_Type_Code = activity_Type_Code;
    }

    public String getActivity_Type_Name() {
        return Activity_Type_Name;
    }

    public void setActivity_Type_Name(String activity_Type_Name) {
        Activity_Type_Name = activity_Type_Name;
    }

    public double getCalculatedFare() {
        return CalculatedFare;
    }

    public void setCalculatedFare(double calculatedFare) {
        CalculatedFare = calculatedFare;
    }

    public String getCompany_Code() {
        return Company_Code;
    }

    public void setCompany_Code(String company_Code) {
        Company_Code = company_Code;
    }

    public Integer getExpense_Group_Id() {
        return Expense_Group_Id;
    }

    public void setExpense_Group_Id(Integer expense_Group_Id) {
        Expense_Group_Id = expense_Group_Id;
    }

    public String getExpense_Type_Name() {
        return Expense_Type_Name;
    }
    public void setExpenseTypeName(String expense_Type_Name) {
        Expense_Type_Name = expense_Type_Name;
    }

    public String getExpense_Type_Code() {
        return Expense_Type_Code;
    }

    public void setExpense_Type_Code(String expense_Type_Code) {
        Expense_Type_Code = expense_Type_Code;
    }

    public String getExpense_Mode() {
        return Expense_Mode;
    }

    /**
     * Named setExpenseMode while the getter is getExpense_Mode, so lookups that pair accessors by
     * name will not match them.
     */
    public void setExpenseMode(String expense_Mode) {
        Expense_Mode = expense_Mode;
    }

    public String getExpense_Entity_Code() {
        return Expense_Entity_Code;
    }

    public void setExpense_Entity_Code(String expense_Entity_Code) {
        Expense_Entity_Code = expense_Entity_Code;
    }

    public float getEligibility_Amount() {
        return Eligibility_Amount;
    }

    public void setEligibility_Amount(float eligibility_Amount) {
        Eligibility_Amount = eligibility_Amount;
    }

    public String getCan_Split_Amount() {
        return Can_Split_Amount;
    }

    public void setCan_Split_Amount(String can_Split_Amount) {
        Can_Split_Amount = can_Split_Amount;
    }

    public String getIs_Validation_On_Eligibility() {
        return Is_Validation_On_Eligibility;
    }

    /**
     * Setter name differs from the field and getter spelling; it still writes
     * Is_Validation_On_Eligibility.
     */
    public void setIsValidationOnEligbilty(String is_Validation_On_Eligibility) {
        Is_Validation_On_Eligibility = is_Validation_On_Eligibility;
    }

    /**
     * Accessors drop the underscore of SFC_Type.
     */
    public String getSFCType() {
        return SFC_Type;
    }

    public void setSFCType(String SFC_Type) {
        this.SFC_Type = SFC_Type;
    }

    public String getIs_Prefill() {
        return Is_Prefill;
    }

    public void setIs_Prefill(String is_Prefill) {
        Is_Prefill = is_Prefill;
    }

    public int getDistance_Edit() {
        return Distance_Edit;
    }

    public void setDistance_Edit(int distance_Edit) {
        Distance_Edit = distance_Edit;
    }

    public int getSum_Distance_Needed() {
        return Sum_Distance_Needed;
    }

    /**
     * Writes Sum_Distance_Needed, which getSum_Distance_Needed reads back.
     */
    public void setSumDistanceNeed(int is_Sum_Distance_Needed) {
        Sum_Distance_Needed = is_Sum_Distance_Needed;
    }

    public int getExpense_Group_DetailId() {
        return Expense_Group_Detail_Id;
    }

    /**
     * Writes Expense_Group_Detail_Id, which getExpense_Group_DetailId reads back.
     */
    public void setExpenseGroupDetailId(int expense_Group_DetailId) {
        Expense_Group_Detail_Id = expense_Group_DetailId;
    }

    public String getExpense_Entity() {
        return Expense_Entity;
    }

    public void setExpense_Entity(String expense_Entity) {
        Expense_Entity = expense_Entity;
    }

    public String getPeriod() {
        return Period;
    }

    public void setPeriod(String period) {
        Period = period;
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

    public String getRecord_Status() {
        return Record_Status;
    }

    public void setRecord_Status(String record_Status) {
        Record_Status = record_Status;
    }

    /**
     * Returns the bare Expense_Type_Name, so a direct caller gets null when no name was set and
     * string concatenation shows the text null.
     */
    @Override
    public String toString(){
        return Expense_Type_Name;
    }

    public int getIsMandatory() {  return IsMandatory;  }

    public void setIsMandatory(int isMandatory) {    IsMandatory = isMandatory;   }
}
