/*
 * Wraps one reply made of an integer status, a message, a list of LastVistPCPDetails and a
 * separate count, each read and written through plain getters and setters.
 */
package com.belvotec.hidoctor.models;

import java.util.List;

public class LastVisitPCPDetailsResponse {
    private Integer Status;
    private String Message;
    private List<LastVistPCPDetails> list = null;
    /**
     * Count is stored on its own, so nothing keeps it equal to the list's size, and the list
     * starts as null, not empty.
     */
    private Integer Count;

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

    public List<LastVistPCPDetails> getList() {
        return list;
    }

    public void setList(List<LastVistPCPDetails> list) {
        this.list = list;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }
}
