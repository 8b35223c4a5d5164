package com.belvotec.hidoctor.API.model;

import java.io.Serializable;

/**
 * Upload Validation record as the server sends it; Gson fills the fields by name.
 */
public class UploadValidationModel implements Serializable {
    private String Message;

    public String getMessage() {
        return Message;
    }
}
