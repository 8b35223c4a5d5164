package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * The link to a dynamic (web) menu page, as the server returns it.
 */
public class MDM_URL implements Serializable {
    private List list;
    private int Status;

    public List getList() {
        return list;
    }

    public int getStatus() {
        return Status;
    }

    public static class List implements Serializable {
        private String EncryptedUrl;

        public String getEncryptedUrl() {
            return EncryptedUrl;
        }
    }
}
