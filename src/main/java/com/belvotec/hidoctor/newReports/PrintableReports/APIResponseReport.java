/*
 * Generic holder for a report response: a status code, a message, a count and a list of items of
 * type T, each set and read through plain accessors, with no check tying the count to the list
 * size.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

import java.util.List;

public class APIResponseReport<T> {
    private int Status;
    private String Message;
    private int Count;
    private List<T> list;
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

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

}
