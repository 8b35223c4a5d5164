/*
 * Serializable value holder that pairs an expense type code with a total amount and a changed
 * flag. The flag's accessors are isChanged and setChanged, and nothing here ties the flag to the
 * other two fields.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import java.io.Serializable;

public class AdditionalExpenseTypeTotalAmountModel implements Serializable {
    private String expenseTypeCode;
    private double totalAmount;
    private boolean isChanged;

    public boolean isChanged() {
        return isChanged;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public String getExpenseTypeCode() {
        return expenseTypeCode;
    }

    public void setExpenseTypeCode(String expenseTypeCode) {
        this.expenseTypeCode = expenseTypeCode;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
