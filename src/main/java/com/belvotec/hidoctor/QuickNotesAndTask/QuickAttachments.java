package com.belvotec.hidoctor.QuickNotesAndTask;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.QuickNotesAndTask.Model.AttachmentModel;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesTaskRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The attachments of the quick note or task a screen shows: its attach button opens the system's
 * file picker, the picked file is uploaded through QuickNotesTaskRepository.getAttachmentBlobUrl,
 * and the attachments the server answers (their blob urls) join the list the screen sends with
 * the note or task. The list's file names are shown, one a line.
 */
class QuickAttachments {

    static final int PICK_FILE = 501;

    final Activity activity;
    final TextView attachmentsText;
    final List<AttachmentModel> attachments;

    QuickAttachments(final Activity activity, TextView attachmentsText, View attachButton, List<AttachmentModel> kept) {
        this.activity = activity;
        this.attachmentsText = attachmentsText;
        this.attachments = kept != null ? kept : new ArrayList<AttachmentModel>();
        attachButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("*/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(Intent.createChooser(pick, activity.getString(R.string.attach_file)), PICK_FILE);
            }
        });
        show();
    }

    /** The screen's onActivityResult: a file picked is uploaded, and its attachment kept and shown. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FILE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = FileUtils.getPath(activity, data.getData());
        if (path == null) {
            Toast.makeText(activity, "Unable to attach the file", Toast.LENGTH_SHORT).show();
            return;
        }
        QuickNotesTaskRepository repository = new QuickNotesTaskRepository(activity);
        repository.setgetAttachmentBlobUrl(new QuickNotesTaskRepository.GetAttachmentBlobUrl() {
            @Override
            public void getAttachmentBlobUrlAPISuccessCB(List<AttachmentModel> attachmentModelList) {
                attachments.addAll(attachmentModelList != null ? attachmentModelList : new ArrayList<AttachmentModel>());
                show();
            }

            @Override
            public void getAttachmentBlobUrlAPIFailureCB(String message) {
                Toast.makeText(activity, "Unable to upload the file", Toast.LENGTH_SHORT).show();
            }
        });
        repository.getAttachmentBlobUrl(PreferenceUtils.getCompanyCode(activity), path);
    }

    private void show() {
        StringBuilder names = new StringBuilder();
        for (AttachmentModel attachment : attachments) {
            String url = attachment.getBlob_Url() == null ? "" : attachment.getBlob_Url();
            names.append(names.length() > 0 ? "\n" : "").append(url.substring(url.lastIndexOf('/') + 1));
        }
        attachmentsText.setText(names.length() > 0 ? names.toString() : activity.getString(R.string.no_attachment));
    }
}
