/*
 * Wraps a list of LiveTravelTrackingListModel entries together with a status, a message and a
 * count. The list starts null, and Status and Count are Integer wrappers, so they stay null until
 * set, and unboxing an unset value to int throws NullPointerException. Nothing here keeps Count
 * equal to the size of the list.
 */
package com.belvotec.hidoctor.models;

import com.belvotec.hidoctor.LiveTravelTracking.LiveTravelTrackingListModel;

import java.io.Serializable;
import java.util.List;

public class LiveTravelTrackingModel implements Serializable {

    private List<LiveTravelTrackingListModel> list = null;
    private Integer Status;
    private String Message;
    private Integer Count;

    public List<LiveTravelTrackingListModel> getList() {
        return list;
    }

    public void setList(List<LiveTravelTrackingListModel> list) {
        this.list = list;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }
}
