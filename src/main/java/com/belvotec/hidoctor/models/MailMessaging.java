package com.belvotec.hidoctor.models;

import com.belvotec.hidoctor.MailMessage.MessageAgent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Mail Messaging record as the server sends it; Gson fills the fields by name.
 */
public class MailMessaging implements Serializable {
    private String Attachment_Path1;
    private String Attachment_Path2;
    private String Attachment_Path3;
    private String Attachment_Path4;
    private String Attachment_Path5;
    private String Date_From;
    private String Employee_Name;
    private int IsRead;
    public int Is_Loading;
    private int Is_Selected;
    private List<MessageAgent> LstAgent;
    private String Message_Content;
    private int Msg_Id;
    private String Subject;
    private String Target_Address;

    public String getAttachment_Path1() {
        return Attachment_Path1;
    }

    public String getAttachment_Path2() {
        return Attachment_Path2;
    }

    public String getAttachment_Path3() {
        return Attachment_Path3;
    }

    public String getAttachment_Path4() {
        return Attachment_Path4;
    }

    public String getAttachment_Path5() {
        return Attachment_Path5;
    }

    /** The attachment paths set, in order (the empty ones left out). */
    public List<String> getAttachment_Paths() {
        List<String> paths = new ArrayList<>();
        for (String path : new String[]{Attachment_Path1, Attachment_Path2, Attachment_Path3, Attachment_Path4, Attachment_Path5}) {
            if (path != null && !path.isEmpty()) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** Puts the path in the first of the five attachment paths still empty. */
    public void addAttachment_Path(String path) {
        if (Attachment_Path1 == null || Attachment_Path1.isEmpty()) {
            Attachment_Path1 = path;
        } else if (Attachment_Path2 == null || Attachment_Path2.isEmpty()) {
            Attachment_Path2 = path;
        } else if (Attachment_Path3 == null || Attachment_Path3.isEmpty()) {
            Attachment_Path3 = path;
        } else if (Attachment_Path4 == null || Attachment_Path4.isEmpty()) {
            Attachment_Path4 = path;
        } else if (Attachment_Path5 == null || Attachment_Path5.isEmpty()) {
            Attachment_Path5 = path;
        }
    }

    public String getDate_From() {
        return Date_From;
    }

    public void setDate_From(String date_From) {
        this.Date_From = date_From;
    }

    public String getEmployee_Name() {
        return Employee_Name;
    }

    public void setEmployee_Name(String employee_Name) {
        this.Employee_Name = employee_Name;
    }

    public int getIsRead() {
        return IsRead;
    }

    public void setIsRead(int isRead) {
        this.IsRead = isRead;
    }

    public int getIs_Loading() {
        return Is_Loading;
    }

    public void setIs_Loading(int is_Loading) {
        this.Is_Loading = is_Loading;
    }

    public int getIs_Selected() {
        return Is_Selected;
    }

    public void setIs_Selected(int is_Selected) {
        this.Is_Selected = is_Selected;
    }

    public List<MessageAgent> getLstAgent() {
        return LstAgent;
    }

    public String getMessage_Content() {
        return Message_Content;
    }

    public void setMessage_Content(String message_Content) {
        this.Message_Content = message_Content;
    }

    public int getMsg_Id() {
        return Msg_Id;
    }

    public void setMsg_Id(int msg_Id) {
        this.Msg_Id = msg_Id;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        this.Subject = subject;
    }

    public String getTarget_Address() {
        return Target_Address;
    }

    public void setTarget_Address(String target_Address) {
        this.Target_Address = target_Address;
    }
}
