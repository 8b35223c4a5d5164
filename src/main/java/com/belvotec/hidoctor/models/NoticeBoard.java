package com.belvotec.hidoctor.models;

import java.io.Serializable;

/**
 * Notice Board record as the server sends it; Gson fills the fields by name.
 */
public class NoticeBoard implements Serializable {
    private String Employee_Name;
    private int HIGHLIGHT;
    private String IsRead;
    public int Is_Loading;
    private int MsgAcknowlendgementReqd;
    private String MsgAttachmentPath;
    private String MsgBody;
    private String MsgCode;
    private String MsgDistributionType;
    private String MsgHyperlink;
    private int MsgPriority;
    private String MsgSenderUserCode;
    private String MsgTitle;
    private String MsgValidFrom;
    private String MsgValidTo;
    private int SHOW_IN_TICKER_ONLY;
    private String User_Name;

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public int getHIGHLIGHT() {
        return HIGHLIGHT;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        this.IsRead = isRead;
    }

    public int getIs_Loading() {
        return Is_Loading;
    }

    public int getMsgAcknowlendgementReqd() {
        return MsgAcknowlendgementReqd;
    }

    public String getMsgAttachmentPath() {
        return MsgAttachmentPath;
    }

    public String getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(String msgBody) {
        this.MsgBody = msgBody;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        this.MsgCode = msgCode;
    }

    public String getMsgDistributionType() {
        return MsgDistributionType;
    }

    public void setMsgDistributionType(String msgDistributionType) {
        this.MsgDistributionType = msgDistributionType;
    }

    public String getMsgHyperlink() {
        return MsgHyperlink;
    }

    public int getMsgPriority() {
        return MsgPriority;
    }

    public void setMsgPriority(int msgPriority) {
        this.MsgPriority = msgPriority;
    }

    public String getMsgSenderUserCode() {
        return MsgSenderUserCode;
    }

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.MsgTitle = msgTitle;
    }

    public String getMsgValidFrom() {
        return MsgValidFrom;
    }

    public void setMsgValidFrom(String msgValidFrom) {
        this.MsgValidFrom = msgValidFrom;
    }

    public String getMsgValidTo() {
        return MsgValidTo;
    }

    public void setMsgValidTo(String msgValidTo) {
        this.MsgValidTo = msgValidTo;
    }

    public int getSHOW_IN_TICKER_ONLY() {
        return SHOW_IN_TICKER_ONLY;
    }

    public String getUser_Name() {
        return User_Name;
    }
}
