/*
 * Wraps a list of monthly report records together with a status, a message and a count. All four
 * are set independently; nothing here ties Count to the list's size or checks Status before the
 * list is read.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import java.util.List;

public class MonthlyReportDetailsResponse {

    private Integer Status;
    private String Message;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<MonthlyNewreportdetails> list = null;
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

    public List<MonthlyNewreportdetails> getList() {
        return list;
    }

    public void setList(List<MonthlyNewreportdetails> list) {
        this.list = list;
    }

    public Integer getCount() {
        return Count;
    }

    public void setCount(Integer count) {
        Count = count;
    }


}
