/*
 * Serializable record of one recipient of a mail message: message id and code, the recipient's
 * user code and name, an address type and an int read flag. The details screen walks a message's
 * list of these and reads getAddressType and getEmployeeName to build its To and Cc lines. Being
 * Serializable lets it travel inside the message object passed between screens.
 */
package com.belvotec.hidoctor.MailMessage;

import java.io.Serializable;

public class MessageAgent implements Serializable {

    public int MsgId;

    public String MsgCode;//Message Code

    public String UserCode;// User Code

    public String EmployeeName;// User Name

    public String AddressType;// e.g. TO, CC

    public int isRead;// Message Read Status

    public int getMsgId() {
        return MsgId;
    }

    public void setMsgId(int msgId) {
        MsgId = msgId;
    }

    public String getMsgCode() {
        return MsgCode;
    }

    public void setMsgCode(String msgCode) {
        MsgCode = msgCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public String getAddressType() {
        return AddressType;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
