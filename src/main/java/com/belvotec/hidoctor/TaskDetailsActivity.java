package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One assigned task, fetched by its id (sent in "accompanist_obj"); "task_enable" tells a task from
 * a follow-up. The status can be changed: the assignee moves the task to In Progress or Completed
 * with remarks; the assigner ("IS_FROM_ICE_TASK") marks a completed task Reviewed or re-opens it. Status codes: 0
 * Reviewed, 1 Open, 2 InProgress, 3 Completed, 4 Re-Open.
 */
public class TaskDetailsActivity extends RootActivity {

    static final String[] STATUS_NAMES = {"Reviewed", "Open", "InProgress", "Completed", "Re-Open"};

    Toolbar toolbar;
    TextView txtTaskName, txtDescription, txtAssignedBy, txtAssignedTo, txtDueDate, txtStatus, txtRemarks;
    Spinner statusSpinner;
    EditText edtRemarks;
    Button btnUpdate;
    View updateLayout;

    int taskId;
    boolean isFromAssignedByMe, taskEnabled;
    TaskModel taskModel;
    List<Integer> statusCodes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        txtTaskName = (TextView) findViewById(R.id.txt_task_name);
        txtDescription = (TextView) findViewById(R.id.txt_task_description);
        txtAssignedBy = (TextView) findViewById(R.id.txt_task_assigned_by);
        txtAssignedTo = (TextView) findViewById(R.id.txt_task_assigned_to);
        txtDueDate = (TextView) findViewById(R.id.txt_task_due_date);
        txtStatus = (TextView) findViewById(R.id.txt_task_status);
        txtRemarks = (TextView) findViewById(R.id.txt_task_remarks);
        statusSpinner = (Spinner) findViewById(R.id.task_status_spinner);
        edtRemarks = (EditText) findViewById(R.id.edt_task_remarks);
        btnUpdate = (Button) findViewById(R.id.btn_task_update);
        updateLayout = findViewById(R.id.task_update_layout);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Task Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arrow_back_white_24dp));

        taskId = getIntent().getIntExtra("accompanist_obj", 0);
        isFromAssignedByMe = getIntent().getBooleanExtra("IS_FROM_ICE_TASK", false);
        taskEnabled = getIntent().getBooleanExtra("task_enable", false);
        updateLayout.setVisibility(View.GONE);
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTaskStatus();
            }
        });
        getTaskDetails();
    }

    private void getTaskDetails() {
        showProgressDialog("Loading...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetCustomerTaskDataCBListener(new CustomerRepository.GetCustomerTaskCBListener() {
            @Override
            public void GetCustomerTaskDataFailureCB(String errorMesg) {
                hideProgressDialog();
                Toast.makeText(TaskDetailsActivity.this, errorMesg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void GetCustomerTaskDataSuccessCB(List<TaskModel> task) {
                hideProgressDialog();
                if (task != null && task.size() > 0) {
                    taskModel = task.get(0);
                    bindTask();
                }
            }
        });
        customerRepository.getTasksId(PreferenceUtils.getCompanyCode(this), taskId);
    }

    private static String statusName(int status) {
        return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : STATUS_NAMES[4];
    }

    private void bindTask() {
        txtTaskName.setText(taskModel.getTask_Name());
        txtDescription.setText(taskModel.getTask_Description());
        txtAssignedBy.setText("Assigned By : " + taskModel.getCreated_By()
                + (TextUtils.isEmpty(taskModel.getCreated_By_Employee_Name()) ? "" : "(" + taskModel.getCreated_By_Employee_Name() + ")"));
        txtAssignedTo.setText("Assigned To : " + taskModel.getUser_Name()
                + (TextUtils.isEmpty(taskModel.getTask_User_Employee_Name()) ? "" : "(" + taskModel.getTask_User_Employee_Name() + ")"));
        txtDueDate.setText("Due Date : " + DateHelper.getDisplayFormat(taskModel.getTask_Due_Date(), "yyyy-MM-dd"));
        txtStatus.setText("Status : " + statusName(taskModel.getTask_Status()));
        txtRemarks.setText("Remarks : " + (TextUtils.isEmpty(taskModel.getAssignee_Remarks()) ? "NA" : taskModel.getAssignee_Remarks()));

        statusCodes = new ArrayList<>();
        if (isFromAssignedByMe) {
            if (taskModel.getTask_Status() == 3) {
                statusCodes.add(0);
                statusCodes.add(4);
            }
        } else if (taskModel.getTask_Status() != 0 && taskModel.getTask_Status() != 3) {
            statusCodes.add(2);
            statusCodes.add(3);
        }
        if (!statusCodes.isEmpty()) {
            List<String> names = new ArrayList<>();
            for (int code : statusCodes) {
                names.add(statusName(code));
            }
            statusSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, names));
            updateLayout.setVisibility(View.VISIBLE);
        } else {
            updateLayout.setVisibility(View.GONE);
        }
    }

    private void updateTaskStatus() {
        hideSoftKeyBoard();
        if (taskModel == null || statusCodes.isEmpty()) {
            return;
        }
        final int status = statusCodes.get(statusSpinner.getSelectedItemPosition());
        taskModel.setTask_Status(status);
        if (isFromAssignedByMe) {
            taskModel.setRemarks(edtRemarks.getText().toString().trim());
        } else {
            taskModel.setAssignee_Remarks(edtRemarks.getText().toString().trim());
        }
        if (status == 3) {
            taskModel.setCompleted_On(DateHelper.getCurrentDate());
        }
        taskModel.setUpdatedBy(PreferenceUtils.getUserCode(this));
        taskModel.setUpdated_DateTime(DateHelper.getCurrentDateAndTime());
        showProgressDialog("Updating...");
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetAPIResponseCBListener(new CustomerRepository.GetAPIResponseCBListener() {
            @Override
            public void GetAPIResponseCBListenerFailureCB(String errorMesg) {
                hideProgressDialog();
                Toast.makeText(TaskDetailsActivity.this, errorMesg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void GetAPIResponseCBListenerSuccessCB(APIResponse apiResponse) {
                hideProgressDialog();
                if (apiResponse.getStatus() == 1) {
                    Toast.makeText(TaskDetailsActivity.this, "Task updated successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(TaskDetailsActivity.this, apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        customerRepository.updateTask(PreferenceUtils.getCompanyCode(this), taskModel);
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
