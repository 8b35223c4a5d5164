package com.belvotec.hidoctor.QuickNotesAndTask;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.TaskModel;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesTaskRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Creates a quick task (title, description, due date) for the quick-note date held in
 * preferences, or, opened with "IS_FOR_TASK_VIEW" and the task as JSON in "taskJson", shows that
 * task with its status (Open, InProgress, Closed) and saves the user's changes to it. A file
 * attached (QuickAttachments) is uploaded at once and sent with the task. After a save the notes
 * and task list is opened again so it reloads.
 */
public class QuickTaskActivity extends AppCompatActivity {

    static final List<String> TASK_STATUS = Arrays.asList("Open", "InProgress", "Closed");

    Toolbar toolbar;
    TextView txtDate;
    EditText edtTitle;
    EditText edtDescription;
    TextView txtDueDate;
    Spinner statusSpinner;
    Button btnSave;
    boolean isForTaskView;
    TaskModel taskModel;
    /**
     * The due date as the server keeps it, "dd/MM/yyyy".
     */
    String dueDate;
    QuickNotesTaskRepository quickNotesTaskRepository;
    QuickNotesCalendarRepository quickNotesCalendarRepository;
    QuickAttachments quickAttachments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_task);
        toolbar = findViewById(R.id.toolbar);
        txtDate = findViewById(R.id.txt_task_date);
        edtTitle = findViewById(R.id.edt_task_title);
        edtDescription = findViewById(R.id.edt_task_description);
        txtDueDate = findViewById(R.id.txt_task_due_date);
        statusSpinner = findViewById(R.id.task_status_spinner);
        btnSave = findViewById(R.id.btn_task_save);
        quickNotesTaskRepository = new QuickNotesTaskRepository(this);
        quickNotesCalendarRepository = new QuickNotesCalendarRepository(this);

        isForTaskView = getIntent().getBooleanExtra("IS_FOR_TASK_VIEW", false);
        if (isForTaskView) {
            taskModel = new Gson().fromJson(getIntent().getStringExtra("taskJson"), TaskModel.class);
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(isForTaskView ? "Task" : "New Task");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        statusSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, TASK_STATUS));
        if (taskModel != null) {
            txtDate.setText(DateHelper.getDisplayFormat(taskModel.getTask_Actual_Date(), "dd/MM/yyyy"));
            edtTitle.setText(taskModel.getTitle());
            if (taskModel.getLstTasks() != null && taskModel.getLstTasks().size() > 0) {
                edtDescription.setText(taskModel.getLstTasks().get(taskModel.getLstTasks().size() - 1).getTasks_Description());
            }
            dueDate = taskModel.getTask_Due_Date();
            int statusIndex = TASK_STATUS.indexOf(taskModel.getTask_Status());
            statusSpinner.setSelection(statusIndex < 0 ? 0 : statusIndex);
            statusSpinner.setVisibility(View.VISIBLE);
        } else {
            txtDate.setText(DateHelper.getDisplayFormat(PreferenceUtils.getSelectedQNDate(this), "yyyy-MM-dd"));
            statusSpinner.setVisibility(View.GONE);
        }
        bindDueDate();
        quickAttachments = new QuickAttachments(this, (TextView) findViewById(R.id.txt_task_attachments), findViewById(R.id.btn_task_attach),
                taskModel != null ? taskModel.getLstAttachments() : null);

        txtDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDueDatePicker();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveTask();
            }
        });
    }

    private void bindDueDate() {
        if (TextUtils.isEmpty(dueDate)) {
            txtDueDate.setText("Select due date");
        } else {
            txtDueDate.setText(DateHelper.getDisplayFormat(dueDate, "dd/MM/yyyy"));
        }
    }

    private void showDueDatePicker() {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                dueDate = String.format(Locale.ENGLISH, "%02d/%02d/%04d", dayOfMonth, month + 1, year);
                bindDueDate();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void saveTask() {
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
        if (TextUtils.isEmpty(dueDate)) {
            Toast.makeText(this, "Please select the due date", Toast.LENGTH_SHORT).show();
            return;
        }
        String companyCode = PreferenceUtils.getCompanyCode(this);
        String userCode = PreferenceUtils.getUserCode(this);
        TaskModel.LstTasks tasks = new TaskModel.LstTasks();
        tasks.setTasks_Description(description);
        List<TaskModel.LstTasks> lstTasks = new ArrayList<>();
        lstTasks.add(tasks);

        if (taskModel != null) {
            taskModel.setTitle(title);
            taskModel.setLstTasks(lstTasks);
            taskModel.setLstAttachments(quickAttachments.attachments);
            taskModel.setTask_Due_Date(dueDate);
            taskModel.setTask_Status((String) statusSpinner.getSelectedItem());
            quickNotesTaskRepository.setUpdateTaskDetails(new QuickNotesTaskRepository.UpdateTaskDetails() {
                @Override
                public void getUpdateTaskDetailsAPISuccessCB(String taskStatus) {
                    Toast.makeText(QuickTaskActivity.this, "Task updated successfully", Toast.LENGTH_SHORT).show();
                    goToList();
                }

                @Override
                public void getUpdateTaskDetailsAPIFailureCB(String message) {
                    Toast.makeText(QuickTaskActivity.this, "Please try again later", Toast.LENGTH_LONG).show();
                }
            });
            quickNotesTaskRepository.updateTaskDetails(companyCode, userCode, taskModel);
        } else {
            final String actualDate = PreferenceUtils.getSelectedQNDate(this);
            TaskModel newTask = new TaskModel();
            newTask.setTitle(title);
            newTask.setTask_Actual_Date(DateHelper.getUserFormat(actualDate, "yyyy-MM-dd"));
            newTask.setTask_Due_Date(dueDate);
            newTask.setTask_Status(TASK_STATUS.get(0));
            newTask.setLstTasks(lstTasks);
            newTask.setLstAttachments(quickAttachments.attachments);
            newTask.setLstTaskTags(new ArrayList<String>());
            quickNotesTaskRepository.setUserTaskCreation(new QuickNotesTaskRepository.UserTaskCreation() {
                @Override
                public void getUserTaskCreationAPISuccessCB(List<DCRCalendar> dcrCalenderList) {
                    if (dcrCalenderList != null && dcrCalenderList.size() > 0) {
                        quickNotesCalendarRepository.updateDateStatus(dcrCalenderList.get(0).getDCR_Status(), actualDate);
                    }
                    Toast.makeText(QuickTaskActivity.this, "Task created successfully", Toast.LENGTH_SHORT).show();
                    goToList();
                }

                @Override
                public void getUserTaskCreationAPIFailureCB(String message) {
                    Toast.makeText(QuickTaskActivity.this, "Please try again later", Toast.LENGTH_LONG).show();
                }
            });
            quickNotesTaskRepository.CreateNewUserTask(companyCode, userCode, actualDate, PreferenceUtils.getUserName(this), newTask, newTask.getLstAttachments());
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
