package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Expense Approval record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseApprovalModel implements Serializable {

}
