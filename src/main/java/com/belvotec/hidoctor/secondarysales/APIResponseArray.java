/*
 * Holds a response envelope whose payload is a typed list, alongside status, message and count
 * values that are set and read through plain accessors.
 */
package com.belvotec.hidoctor.secondarysales;

import java.util.List;

public class APIResponseArray<T> {
    private int Count;
    private String Message;
    private List<T> Response;
    private int Status;
    /**
     * Separate from Response: setList and setResponse fill different fields, so callers must read
     * back whichever one was set.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<T> getResponse() {
        return Response;
    }

    public void setResponse(List<T> response) {
        Response = response;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
