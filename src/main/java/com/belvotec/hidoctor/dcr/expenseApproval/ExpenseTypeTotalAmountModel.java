/*
 * A Serializable holder that pairs an expense type code with a total amount and a changed flag, so
 * it can be passed as a serializable extra.
 */
package com.belvotec.hidoctor.dcr.expenseApproval;

import java.io.Serializable;

public class ExpenseTypeTotalAmountModel implements Serializable {

    private String expenseTypeCode;
    private double totalAmount;
    /**
     * The accessors are named isChanged and setChanged, following bean naming for boolean
     * properties.
     */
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
