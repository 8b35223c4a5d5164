/*
 * Carries an id, a count, a date string and a downloaded marker. The fields are private and are
 * reached only through plain getters and setters.
 */
package com.belvotec.hidoctor.models;

public class PrepareMyDeviceModel {



    private int MasterDataId;
    private int Count;
    private String Date;
    /**
     * Kept as an int rather than a boolean, so any integer value is stored unchanged.
     */
    private int IsDownloaded;


    public int getMasterDataId() {
        return MasterDataId;
    }
    public void setMasterDataId(int masterdataId) {
        MasterDataId = masterdataId;
    }
    public int getCount() {
        return Count;
    }
    public void setCount(int count) {
        Count = count;
    }
    public String getDate() {
        return Date;
    }
    public void setDate(String date) {
        Date = date;
    }
    public int getIsDownloaded() {
        return IsDownloaded;
    }
    public void setIsDownloaded(int isDownloaded) {
        IsDownloaded = isDownloaded;
    }


}
