/*
 * Lets the user create a task for the accompanist passed in through the intent and send it to the
 * server. onCreate finds the views, reads the intent extra, titles the action bar from it and then
 * wires the listeners. Tapping the due-date field opens a date picker, and onDateSet stores the
 * chosen date in dueDate. The assign button checks the three inputs and, when they pass, builds a
 * TaskModel for CustomerRepository.updateTasks. A reply status of 1 closes the screen.
 */
package com.belvotec.hidoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.models.APIResponse;
import com.belvotec.hidoctor.models.Accompanist;
import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.Constants;
import com.belvotec.hidoctor.utils.DateHelper;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AddTaskActivity extends RootActivity implements DatePickerDialog.OnDateSetListener {
    /**
     * Set only by getIntentData from the accompanist_obj extra. It stays null when the extra is
     * absent, and then setUpActionBar leaves the title and header unchanged.
     */
    Accompanist selectedAccompanist;
    TextView headerText;
    Button assignButton;
    EditText taskName, taskDescripation, taskDueDate;
    /**
     * Null until a date is picked. It holds the value returned by DateHelper.getDBFormat, not the
     * text shown in taskDueDate.
     */
    String dueDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContentView(R.layout.activity_add_task);
        // Views must be found before setUpActionBar runs, because it writes to headerText.
        initializeViews();
        getIntentData();
        setUpActionBar();
        onClickListener();
    }

    private void onClickListener() {
        taskDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalenderPopUpWindow();
            }
        });
        assignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: name, description, due date. Only the first missing field
                // is reported. The due date is checked through dueDate, which only
                // onDateSet sets, so typed text in the field does not count.
                if (TextUtils.isEmpty(taskName.getText().toString())) {
                    showErrorDialog("Enter Task Name");
                } else if (TextUtils.isEmpty(taskDescripation.getText().toString())) {
                    showErrorDialog("Enter Task Description");
                } else if (TextUtils.isEmpty(dueDate)) {
                    showErrorDialog("Enter Task Due Date");
                } else {
                    uploadTaskToServer();
                }
            }
        });
    }

    private void uploadTaskToServer() {
        // A new repository is made for each submit, and its listener is registered before
        // updateTasks is called so the reply reaches this screen.
        CustomerRepository customerRepository = new CustomerRepository(this);
        customerRepository.setGetAPIResponseCBListener(new CustomerRepository.GetAPIResponseCBListener() {
            @Override
            public void GetAPIResponseCBListenerSuccessCB(APIResponse object) {
                // Only status 1 counts as success and closes the activity. Any other status keeps
                // the form open with an error toast.
                if (object.getStatus() == 1) {
                    hideProgressDialog();
                    Toast.makeText(AddTaskActivity.this, "Task Created Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    hideProgressDialog();
                    Toast.makeText(AddTaskActivity.this, "Error occurred.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void GetAPIResponseCBListenerFailureCB(String msg) {
                hideProgressDialog();
                Toast.makeText(AddTaskActivity.this, "Error occurred.", Toast.LENGTH_SHORT).show();
            }
        });
        // With no network, nothing is sent and no message or progress dialog is shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            TaskModel taskModel = new TaskModel();
            taskModel.setTaskName(taskName.getText().toString().trim());
            taskModel.setTaskDescription(taskDescripation.getText().toString().trim());
            taskModel.setTaskDueDate(dueDate.trim());
            showProgressDialog("Task Creating..");
            // Sends the company code and user name from preferences along with the chosen
            // accompanist's user code. Each callback above hides the progress dialog shown just
            // before.
            customerRepository.updateTasks(PreferenceUtils.getCompanyCode(this), selectedAccompanist.getUser_Code(), PreferenceUtils.getUserName(this), taskModel);
        }
    }

    private void showCalenderPopUpWindow() {
        // Both calendars hold the current moment: curr preselects today and minCal blocks any
        // earlier day.
        Calendar minCal = Calendar.getInstance();
        Calendar curr = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, curr.get(Calendar.YEAR), curr.get(Calendar.MONTH), curr.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(minCal);
        datePickerDialog.setThemeDark(false);
        datePickerDialog.vibrate(false);
        datePickerDialog.show(getSupportFragmentManager(), "Date");
    }

    private void getIntentData() {
        if (getIntent().getSerializableExtra("accompanist_obj") != null) {
            selectedAccompanist = (Accompanist) getIntent().getSerializableExtra("accompanist_obj");
        }
    }

    private void setUpActionBar() {

        if (selectedAccompanist != null && !TextUtils.isEmpty(selectedAccompanist.getEmployee_Name())) {
            getSupportActionBar().setTitle(selectedAccompanist.getEmployee_Name());
            // Produces text like Tasks For the:<user name>,<user type name>, with no space after
            // the colon or the comma.
            headerText.setText("Tasks For the:" + selectedAccompanist.getUser_Name() + "," + selectedAccompanist.getUser_Type_Name());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        // Returns true for every item, so each menu selection counts as handled; only the home
        // button does anything.
        return true;
    }

    private void initializeViews() {
        headerText = findViewById(R.id.headerText);
        assignButton = findViewById(R.id.submitButton);
        taskName = findViewById(R.id.taskName);
        taskDescripation = findViewById(R.id.taskDescripation);
        taskDueDate = findViewById(R.id.taskDueDate);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Only the picker shown with the fragment tag Date is handled; any other tag falls through
        // and changes nothing.
        switch (view.getTag().toString()) {
            case "Date":
                Calendar calendar = Calendar.getInstance();
                // month is zero-based as Calendar expects and comes straight from the picker. The
                // time of day stays at the current time.
                calendar.set(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Constants.DATE_FORMAT_LOCALE);
                // The dd-MMM-yyyy text and its pattern go to DateHelper.getDBFormat for the value
                // sent to the server, while the field below shows the text itself.
                dueDate = DateHelper.getDBFormat(sdf.format(calendar.getTime()), "dd-MMM-yyyy");
                taskDueDate.setText(sdf.format(calendar.getTime()));
                break;
        }
    }
}
