package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * DCRLock Parent Heirarchy record as the server sends it; Gson fills the fields by name.
 */
public class DCRLockParentHeirarchy implements Serializable {
    private List<ParentUser> list;
    private int Status;

    public List<ParentUser> getList() {
        return list;
    }

    public int getStatus() {
        return Status;
    }

    public static class ParentUser implements Serializable {
        private String UserCode;
        private String UserName;

        public String getUserCode() {
            return UserCode;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
