package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Expense Approval Multi Upload record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseApprovalMultiUploadModel implements Serializable {

}
