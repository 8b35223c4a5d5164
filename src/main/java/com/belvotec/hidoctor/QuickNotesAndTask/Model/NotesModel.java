package com.belvotec.hidoctor.QuickNotesAndTask.Model;

import java.io.Serializable;
import java.util.List;

/**
 * One quick note as the server sends and receives it (the field names are the JSON keys). A note
 * has a title, the day it belongs to (Note_Actual_Date, "dd/MM/yyyy"), its description entries,
 * attachments and tags.
 */
public class NotesModel implements Serializable {

    private Integer Note_HeaderId;
    private String Title;
    private String Note_Actual_Date;
    private List<LstNotes> lstNotes;
    private List<AttachmentModel> lstAttachments;
    private List<String> lstNotesTags;

    public Integer getNote_HeaderId() {
        return Note_HeaderId;
    }

    public void setNote_HeaderId(Integer note_HeaderId) {
        Note_HeaderId = note_HeaderId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getNote_Actual_Date() {
        return Note_Actual_Date;
    }

    public void setNote_Actual_Date(String note_Actual_Date) {
        Note_Actual_Date = note_Actual_Date;
    }

    public List<LstNotes> getLstNotes() {
        return lstNotes;
    }

    public void setLstNotes(List<LstNotes> lstNotes) {
        this.lstNotes = lstNotes;
    }

    public List<AttachmentModel> getLstAttachments() {
        return lstAttachments;
    }

    public void setLstAttachments(List<AttachmentModel> lstAttachments) {
        this.lstAttachments = lstAttachments;
    }

    public List<String> getLstNotesTags() {
        return lstNotesTags;
    }

    public void setLstNotesTags(List<String> lstNotesTags) {
        this.lstNotesTags = lstNotesTags;
    }

    /**
     * One description entry of a note.
     */
    public static class LstNotes implements Serializable {
        private String Notes_Description;

        public String getNotes_Description() {
            return Notes_Description;
        }

        public void setNotes_Description(String notes_Description) {
            Notes_Description = notes_Description;
        }
    }
}
