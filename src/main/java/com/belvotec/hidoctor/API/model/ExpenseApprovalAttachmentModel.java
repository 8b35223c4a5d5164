package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Expense Approval Attachment record as the server sends it; Gson fills the fields by name.
 */
public class ExpenseApprovalAttachmentModel implements Serializable {
    private String File_Name;
    private String Image_File_Path;

    public String getFile_Name() {
        return File_Name;
    }

    public String getImage_File_Path() {
        return Image_File_Path;
    }
}
