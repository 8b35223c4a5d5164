package com.belvotec.hidoctor.QuickNotesAndTask.Model;

import java.io.Serializable;

/**
 * One attachment of a quick note or task (and of a mail message row): the blob address the
 * server gave back for the uploaded file, and the local path the file was downloaded to (set by
 * the mail attachment strip once a download finishes, so the next tap opens the local copy).
 */
public class AttachmentModel implements Serializable {

    private String Blob_Url;
    private String Attachment_filePath;

    public String getBlob_Url() {
        return Blob_Url;
    }

    public void setBlob_Url(String blob_Url) {
        Blob_Url = blob_Url;
    }

    public String getAttachment_filePath() {
        return Attachment_filePath;
    }

    public void setAttachment_filePath(String attachment_filePath) {
        Attachment_filePath = attachment_filePath;
    }
}
