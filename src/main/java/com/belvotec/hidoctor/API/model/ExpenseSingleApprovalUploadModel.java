package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Expense Single Approval Upload record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseSingleApprovalUploadModel implements Serializable {

}
