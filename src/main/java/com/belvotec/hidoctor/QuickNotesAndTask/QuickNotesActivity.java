package com.belvotec.hidoctor.QuickNotesAndTask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.NotesModel;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesTaskRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a quick note for the quick-note date held in preferences, or, opened with
 * "IS_FOR_NOTES_VIEW" and the note as JSON in "notesJson", shows that note and saves the user's
 * changes to it. A file attached (QuickAttachments) is uploaded at once and sent with the note.
 * After a save the notes and task list is opened again so it reloads.
 */
public class QuickNotesActivity extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtDate;
    EditText edtTitle;
    EditText edtDescription;
    Button btnSave;
    boolean isForNotesView;
    NotesModel notesModel;
    QuickNotesTaskRepository quickNotesTaskRepository;
    QuickNotesCalendarRepository quickNotesCalendarRepository;
    QuickAttachments quickAttachments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_notes);
        toolbar = findViewById(R.id.toolbar);
        txtDate = findViewById(R.id.txt_notes_date);
        edtTitle = findViewById(R.id.edt_notes_title);
        edtDescription = findViewById(R.id.edt_notes_description);
        btnSave = findViewById(R.id.btn_notes_save);
        quickNotesTaskRepository = new QuickNotesTaskRepository(this);
        quickNotesCalendarRepository = new QuickNotesCalendarRepository(this);

        isForNotesView = getIntent().getBooleanExtra("IS_FOR_NOTES_VIEW", false);
        if (isForNotesView) {
            notesModel = new Gson().fromJson(getIntent().getStringExtra("notesJson"), NotesModel.class);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(isForNotesView ? "Notes" : "New Notes");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        if (notesModel != null) {
            txtDate.setText(DateHelper.getDisplayFormat(notesModel.getNote_Actual_Date(), "dd/MM/yyyy"));
            edtTitle.setText(notesModel.getTitle());
            if (notesModel.getLstNotes() != null && notesModel.getLstNotes().size() > 0) {
                edtDescription.setText(notesModel.getLstNotes().get(notesModel.getLstNotes().size() - 1).getNotes_Description());
            }
        } else {
            txtDate.setText(DateHelper.getDisplayFormat(PreferenceUtils.getSelectedQNDate(this), "yyyy-MM-dd"));
        }
        quickAttachments = new QuickAttachments(this, (TextView) findViewById(R.id.txt_notes_attachments), findViewById(R.id.btn_notes_attach),
                notesModel != null ? notesModel.getLstAttachments() : null);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNotes();
            }
        });
    }

    private void saveNotes() {
        String title = edtTitle.getText().toString().trim();
        String description = edtDescription.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, "Please enter the title", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(description)) {
            Toast.makeText(this, "Please enter the description", Toast.LENGTH_SHORT).show();
            return;
        }
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        NotesModel.LstNotes notes = new NotesModel.LstNotes();
        notes.setNotes_Description(description);
        List<NotesModel.LstNotes> lstNotes = new ArrayList<>();
        lstNotes.add(notes);

        if (notesModel != null) {
            notesModel.setTitle(title);
            notesModel.setLstNotes(lstNotes);
            notesModel.setLstAttachments(quickAttachments.attachments);
            quickNotesTaskRepository.setUpdateNotesDetails(new QuickNotesTaskRepository.UpdateNotesDetails() {
                @Override
                public void getUpdateNotesDetailsAPISuccessCB(String noteStatus) {
                    Toast.makeText(QuickNotesActivity.this, "Notes updated successfully", Toast.LENGTH_SHORT).show();
                    goToList();
                }

                @Override
                public void getUpdateNotesDetailsAPIFailureCB(String message) {
                    Toast.makeText(QuickNotesActivity.this, "Please try again later", Toast.LENGTH_LONG).show();
                }
            });
            quickNotesTaskRepository.updateNotesDetails(companyCode, userCode, notesModel);
        } else {
            final String actualDate = PreferenceUtils.getSelectedQNDate(this);
            NotesModel newNotes = new NotesModel();
            newNotes.setTitle(title);
            newNotes.setNote_Actual_Date(DateHelper.getUserFormat(actualDate, "yyyy-MM-dd"));
            newNotes.setLstNotes(lstNotes);
            newNotes.setLstAttachments(quickAttachments.attachments);
            newNotes.setLstNotesTags(new ArrayList<String>());
            quickNotesTaskRepository.setUserNotesCreation(new QuickNotesTaskRepository.UserNotesCreation() {
                @Override
                public void getUserNotesCreationAPISuccessCB(List<DCRCalendar> dcrCalenderList) {
                    if (dcrCalenderList != null && dcrCalenderList.size() > 0) {
                        quickNotesCalendarRepository.updateDateStatus(dcrCalenderList.get(0).getDCR_Status(), actualDate);
                    }
                    Toast.makeText(QuickNotesActivity.this, "Notes created successfully", Toast.LENGTH_SHORT).show();
                    goToList();
                }

                @Override
                public void getUserNotesCreationAPIFailureCB(String message) {
                    Toast.makeText(QuickNotesActivity.this, "Please try again later", Toast.LENGTH_LONG).show();
                }
            });
            quickNotesTaskRepository.CreateNewUserNotes(companyCode, userCode, actualDate, PreferenceUtils.getUserName(this), newNotes);
        }
    }

    private void goToList() {
        Intent intent = new Intent(this, QuickNotesAndTaskTabListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        quickAttachments.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
