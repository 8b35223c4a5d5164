package com.belvotec.hidoctor.API;

import java.io.Serializable;

/**
 * Unread counts shown on the mail and notice-board badges.
 */
public class AlertCounts implements Serializable {
    private int Total_Unread_Messages;
    private int Total_Unread_Notice_Count;

    public int getTotal_Unread_Messages() {
        return Total_Unread_Messages;
    }

    public int getTotal_Unread_Notice_Count() {
        return Total_Unread_Notice_Count;
    }
}
