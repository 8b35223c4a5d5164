package com.belvotec.hidoctor.QuickNotesAndTask.Model;

import java.io.Serializable;
import java.util.List;

/**
 * One quick task as the server sends and receives it (the field names are the JSON keys). Besides
 * what a note has, a task has a due date and a status text (Open, InProgress or Closed). Dates are "dd/MM/yyyy".
 */
public class TaskModel implements Serializable {

    private int Task_HeaderId;
    private String Title;
    private String Task_Actual_Date;
    private String Task_Due_Date;
    private String Task_Status;
    private List<LstTasks> lstTasks;
    private List<AttachmentModel> lstAttachments;
    private List<String> lstTaskTags;

    public int getTask_HeaderId() {
        return Task_HeaderId;
    }

    public void setTask_HeaderId(int task_HeaderId) {
        Task_HeaderId = task_HeaderId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTask_Actual_Date() {
        return Task_Actual_Date;
    }

    public void setTask_Actual_Date(String task_Actual_Date) {
        Task_Actual_Date = task_Actual_Date;
    }

    public String getTask_Due_Date() {
        return Task_Due_Date;
    }

    public void setTask_Due_Date(String task_Due_Date) {
        Task_Due_Date = task_Due_Date;
    }

    public String getTask_Status() {
        return Task_Status;
    }

    public void setTask_Status(String task_Status) {
        Task_Status = task_Status;
    }

    public List<LstTasks> getLstTasks() {
        return lstTasks;
    }

    public void setLstTasks(List<LstTasks> lstTasks) {
        this.lstTasks = lstTasks;
    }

    public List<AttachmentModel> getLstAttachments() {
        return lstAttachments;
    }

    public void setLstAttachments(List<AttachmentModel> lstAttachments) {
        this.lstAttachments = lstAttachments;
    }

    public List<String> getLstTaskTags() {
        return lstTaskTags;
    }

    public void setLstTaskTags(List<String> lstTaskTags) {
        this.lstTaskTags = lstTaskTags;
    }

    /**
     * One description entry of a task.
     */
    public static class LstTasks implements Serializable {
        private String Tasks_Description;

        public String getTasks_Description() {
            return Tasks_Description;
        }

        public void setTasks_Description(String tasks_Description) {
            Tasks_Description = tasks_Description;
        }
    }
}
