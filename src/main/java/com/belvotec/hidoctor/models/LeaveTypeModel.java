/*
 * Holds a leave type's balance figures together with the details of one leave request, as plain
 * fields with getters and setters and no logic beyond storing values. Fields mix public,
 * package-private and private access, so some values can be read or written directly as well as
 * through their accessors. The class is Serializable, and so is the nested attachment class. The
 * counts and dates are kept as Strings, so any code that does arithmetic or date comparison must
 * parse them first.
 */
package com.belvotec.hidoctor.models;

import java.io.Serializable;
import java.util.List;

public class LeaveTypeModel implements Serializable {
    /**
     * Balance_Leave and Entitled_Leave are package-private Strings; code outside this package
     * reaches them only through getBalance_Leave and getEntitled_Leave.
     */
    String Balance_Leave;
    String Entitled_Leave;
    public String Leave_Policy;
    int Consecutive_Leaves_Allowed;
    /**
     * Is_Checked starts at 0 and is independent of the boolean isSelected: setSelected does not
     * change it, and setIs_Checked does not change isSelected.
     */
    int Is_Checked=0;
    public String Lapsed_Leave;
    public String Leave_Taken;
    public String Total_Leaves_Count;
    public String Carryforward_Leave_Balance;
    private String Leave_Type_Name;
    private String Leave_Type_Code;
    private int Leave_Type_Id;
    public String Effective_From;
    public String Effective_To;
    public String Unapprove_Reason;

    /**
     * The field and the isSelected() method can share a name because Java keeps fields and methods
     * in separate namespaces; the accessors are isSelected() and setSelected().
     */
    public boolean isSelected;

   /**
    * IS_Added_Weekend has no accessor, so it is read and written only as a public field.
    */
   public String IS_Added_Weekend;
   /**
    * These two fields start as empty strings, so their getters return "" rather than null until
    * they are set, unlike the other String fields here.
    */
   public String leave_confirmation_days = "";
    public String leave_Oncompletion = "";


    private String DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK;

    public int No_of_days;
    int Mode;


    private String Reason;
    /**
     * The from and to dates are plain Strings; nothing here parses them or checks that From_Date
     * comes before To_Date.
     */
    private String From_Date;
    private String To_Date;
    /**
     * This top-level Attachment_Id is separate from the Attachment_Id in each
     * lstLeaveAttachmentData entry, and setting one never updates the others.
     */
    private int Attachment_Id;
    /**
     * Defaults to false, so every leave type counts as visible until setHideLeave(true) is called.
     */
    boolean hideLeave;

    public int Monthly_Yearly_Tran_Id;

    public int Is_Lop;



    /**
     * Null until setLstAccompanist is called; the getter and setter pass the list reference
     * straight through, so changes the caller makes to the list show up in this model.
     */
    List<lstLeaveAttachmentData> lstLeaveAttachmentData;

   /**
    * This is a non-static inner class, so each attachment keeps a reference to the LeaveTypeModel
    * that created it. Serializing an attachment therefore also serializes that enclosing model,
    * and creating one needs an outer instance, for example model.new lstLeaveAttachmentData().
    */
   public class lstLeaveAttachmentData implements Serializable {
        String Attachment_Url;
        int Attachment_Id;
        String Attachment_Name;

        public int getAttachment_Id() {
            return Attachment_Id;
        }

        public void setAttachment_Id(int attachment_Id) {
            Attachment_Id = attachment_Id;
        }

        public String getAttachment_Url() {
            return Attachment_Url;
        }

        public void setAttachment_Url(String attachment_Url) {
            Attachment_Url = attachment_Url;
        }

        public String getAttachment_Name() {
            return Attachment_Name;
        }

        public void setAttachment_Name(String attachment_Name) {
            Attachment_Name = attachment_Name;
        }
    }

    public String getUnapprove_Reason() {
        return Unapprove_Reason;
    }

    public boolean isHideLeave() {
        return hideLeave;
    }

    public void setHideLeave(boolean hideLeave) {
        this.hideLeave = hideLeave;
    }

    public int getMonthly_Yearly_Tran_Id() {
        return Monthly_Yearly_Tran_Id;
    }

    public void setMonthly_Yearly_Tran_Id(int monthly_Yearly_Tran_Id) {
        Monthly_Yearly_Tran_Id = monthly_Yearly_Tran_Id;
    }

    public int getIs_Lop() {
        return Is_Lop;
    }

    public void setIs_Lop(int is_Lop) {
        Is_Lop = is_Lop;
    }

    public String getLeave_confirmation_days() {
        return leave_confirmation_days;
    }

    public void setLeave_confirmation_days(String leave_confirmation_days) {
        this.leave_confirmation_days = leave_confirmation_days;
    }

    public String getLeave_Oncompletion() {
        return leave_Oncompletion;
    }

    public void setLeave_Oncompletion(String leave_Oncompletion) {
        this.leave_Oncompletion = leave_Oncompletion;
    }


    public int getNo_of_days() {
        return No_of_days;
    }

    public void setNo_of_days(int no_of_days) {
        No_of_days = no_of_days;
    }

    public void setUnapprove_Reason(String unapprove_Reason) {
        Unapprove_Reason = unapprove_Reason;
    }

    public int getMode() {
        return Mode;
    }

    public void setMode(int mode) {
        Mode = mode;
    }

    public int getConsecutive_Leaves_Allowed() {
        return Consecutive_Leaves_Allowed;
    }

    public void setConsecutive_Leaves_Allowed(int consecutive_Leaves_Allowed) {
        Consecutive_Leaves_Allowed = consecutive_Leaves_Allowed;
    }

    public String getLeave_Policy() {
        return Leave_Policy;
    }

    public void setLeave_Policy(String leave_Policy) {
        Leave_Policy = leave_Policy;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getIs_Checked() {
        return Is_Checked;
    }

    public void setIs_Checked(int is_Checked) {
        Is_Checked = is_Checked;
    }

    public int getAttachment_Id() {
        return Attachment_Id;
    }

    public void setAttachment_Id(int attachment_Id) {
        Attachment_Id = attachment_Id;
    }

    public String getFrom_Date() {
        return From_Date;
    }

    public void setFrom_Date(String from_Date) {
        From_Date = from_Date;
    }

    public String getTo_Date() {
        return To_Date;
    }

    public void setTo_Date(String to_Date) {
        To_Date = to_Date;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK() {
        return DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK;
    }

    public void setDCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK(String DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK) {
        this.DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK = DCR_ENTRY_UNAPPROVED_ACTIVITY_LOCK;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null if no list was ever set.
     */
    public List<lstLeaveAttachmentData> getLstLeaveAttachmentData() {
        return lstLeaveAttachmentData;
    }

    public void setLstLeaveAttachmentData(List<lstLeaveAttachmentData> lstLeaveAttachmentData) {
        this.lstLeaveAttachmentData = lstLeaveAttachmentData;
    }

    public String getEffective_To() {
        return Effective_To;
    }

    public void setEffective_To(String effective_To) {
        Effective_To = effective_To;
    }

    public String getEffective_From() {
        return Effective_From;
    }

    public void setEffective_From(String effective_From) {
        Effective_From = effective_From;
    }
    /**
     * Leave_Type_Id is a primitive int, so an unset id reads as 0.
     */
    public int getLeave_Type_Id() {
        return Leave_Type_Id;
    }

    public void setLeave_Type_Id(int Leave_Type_Id) {
        this.Leave_Type_Id = Leave_Type_Id;
    }

    public String getLeave_Type_Code() {
        return Leave_Type_Code;
    }

    public void setLeave_Type_Code(String Leave_Type_Code) {
        this.Leave_Type_Code = Leave_Type_Code;
    }

    public String getLeave_Type_Name() {
        return Leave_Type_Name;
    }

    public void setLeave_Type_Name(String Leave_Type_Name) {
        this.Leave_Type_Name = Leave_Type_Name;
    }

    /**
     * Any code that renders this object through toString shows the leave type name. The method
     * returns null until setLeave_Type_Name has been called.
     */
    @Override
    public String toString() {
        return Leave_Type_Name;
    }

    public String getCarryforward_Leave_Balance() {
        return Carryforward_Leave_Balance;
    }

    public void setCarryforward_Leave_Balance(String Carryforward_Leave_Balance) {
        this.Carryforward_Leave_Balance = Carryforward_Leave_Balance;
    }

    public String getTotal_Leaves_Count() {
        return Total_Leaves_Count;
    }

    public void setTotal_Leaves_Count(String Total_Leaves_Count) {
        this.Total_Leaves_Count = Total_Leaves_Count;
    }

    public String getLeave_Taken() {
        return Leave_Taken;
    }

    public void setLeave_Taken(String Leave_Taken) {
        this.Leave_Taken = Leave_Taken;
    }

    public String getLapsed_Leave() {
        return Lapsed_Leave;
    }

    public void setLapsed_Leave(String Lapsed_Leave) {
        this.Lapsed_Leave = Lapsed_Leave;
    }

    public String getEntitled_Leave() {
        return Entitled_Leave;
    }

    public void setEntitled_Leave(String Entitled_Leave) {
        this.Entitled_Leave = Entitled_Leave;
    }

    public String getBalance_Leave() {
        return Balance_Leave;
    }

    public void setBalance_Leave(String Balance_Leave) {
        this.Balance_Leave = Balance_Leave;
    }
}
