package com.belvotec.hidoctor.API.model;

import java.io.Serializable;
import java.util.List;

/**
 * Master Data Download Info record as the server sends it; Gson fills the fields by name.
 */
public class MasterDataDownloadInfoModel implements Serializable {
    private int Count;
    private List<Info> list;
    private int Status;

    public int getCount() {
        return Count;
    }

    public List<Info> getList() {
        return list;
    }

    public int getStatus() {
        return Status;
    }

    public static class Info implements Serializable {
        private String Info;

        public String getInfo() {
            return Info;
        }
    }
}
