/*
 * Names four mail-message tables (header, content, agent and attachments) and their columns. All
 * four declare the string Msg_Code, and content, agent and attachments also declare Msg_Id, so
 * each of those tables has columns of those names. The classes hold no state, so there is nothing
 * to initialise or call in order.
 */
package com.belvotec.hidoctor.Contract;

import android.provider.BaseColumns;

public class MailMessageContract {
    public MailMessageContract() {
    }

    /**
     * Like the other three entries, this is a non-static inner class whose fields are compile-time
     * constants, so they are read through the class name without creating a MailMessageContract.
     */
    public class MailMessageAttachmentEntry implements BaseColumns {

        public static final String TABLE_NAME="tran_Mail_Msg_Attachments";
        public static final String MSG_CODE="Msg_Code";
        public static final String MSG_ID= "Msg_Id";
        public static final String BLOB_URL="Blob_Url";
        public static final String LOCAL_ATTACHMENT_PATH="Local_Attachment_Path";
    }
    /**
     * Columns for each target of a message: Address_Type, Target_UserCode and
     * Target_Employee_Name, plus Is_Read and Ack_Req.
     */
    public class MailMessageAgentEntry implements BaseColumns {

        public static final String TABLE_NAME="tran_Mail_Msg_Agent";
        public static final String MSG_CODE="Msg_Code";
        public static final String MSG_ID="Msg_Id";
        public static final String ADDRESS_TYPE="Address_Type";
        public static final String TARGET_USERCODE="Target_UserCode";
        public static final String TARGET_EMPLOYEE_NAME="Target_Employee_Name";
        public static final String IS_READ="Is_Read";
        public static final String ACK_REQ="Ack_Req";



    }
    public class MailMessageContentEntry implements BaseColumns {

        public static final String TABLE_NAME="tran_Mail_Msg_Content";
        public static final String MSG_CODE="Msg_Code";
        public static final String MSG_ID="Msg_Id";
        public static final String SUBJECT="Subject";
        public static final String CONTENT="Content";
    }
    /**
     * Unlike the other three tables, the header has Msg_Code but no Msg_Id column. It holds the
     * sender's code and name, Date_From, Sent_Type, Is_Sent, Is_RichText, Priority and
     * Sent_Status.
     */
    public class MailMessageHeaderEntry implements BaseColumns {

        public static final String TABLE_NAME="tran_Mail_Message_Header";
        public static final String MSG_CODE="Msg_Code";
        public static final String SENDER_USERCODE="Sender_UserCode";
        public static final String SENDER_EMPLOYEE_NAME="Sender_Employee_Name";
        public static final String DATE_FROM="Date_From";
        public static final String SENT_TYPE="Sent_Type";
        public static final String IS_SENT="Is_Sent";
        public static final String IS_RICHTEXT="Is_RichText";
        public static final String PRIORITY="Priority";
        public static final String SENT_STATUS="Sent_Status";
    }

}
