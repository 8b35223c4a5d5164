/*
 * RecyclerView adapter that lists tasks with title, due date, status and one description, opening
 * QuickTaskActivity with the task as Gson JSON on tap. It also holds a status-change path: a
 * dialog with three radio buttons sets the row's status text and sends the new status to the task
 * repository. On success that path updates the calendar status for the date stored in preferences.
 * The spinner and progress bar are adapter fields that each new view holder overwrites. So, unlike
 * the per-row views, they point at the most recently created row.
 */
package com.belvotec.hidoctor.QuickNotesAndTask.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belvotec.hidoctor.QuickNotesAndTask.Model.TaskModel;
import com.belvotec.hidoctor.QuickNotesAndTask.QuickNotesAndTaskTabListActivity;
import com.belvotec.hidoctor.QuickNotesAndTask.QuickTaskActivity;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesCalendarRepository;
import com.belvotec.hidoctor.QuickNotesAndTask.db.QuickNotesTaskRepository;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.DCRCalendar;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class TaskListFragmentAdapter extends RecyclerView.Adapter<TaskListFragmentAdapter.TaskDetailsViewHolder> {


    /**
     * Static, so one listener is shared by every instance of this adapter and the last call to
     * setOnItemClickListener wins.
     */
    private static MyClickListener myClickListener;
    /**
     * The constructor replaces this empty list with the caller's list reference.
     */
    List<TaskModel> lstTaskDetails = new ArrayList<TaskModel>();
    Activity mActivity;
    QuickNotesTaskRepository quickNotesTaskRepository;
    QuickNotesCalendarRepository quickNotesCalendarRepository;
    /**
     * Written by every TaskDetailsViewHolder constructor, so status updates show and hide the last
     * created row's progress bar whichever row changed.
     */
    ProgressBar status_progress;
    Spinner status_spinner;
    /**
     * Holds the model of the most recently bound row; the click handler reads the list by position
     * instead.
     */
    TaskModel taskObj;
    ArrayAdapter<String> adapter;
    List<String> lstTaskStatus;
    /**
     * Status codes 1 = Open, 2 = InProgress, 3 = Closed, shared across all rows; the default 0
     * opens the dialog with nothing checked.
     */
    int selectedRadioButton;
    int selectedRadioButtonId;
    boolean isSpinner = true;

    public TaskListFragmentAdapter(QuickNotesAndTaskTabListActivity mContext, List<TaskModel> lstTaskDetails) {
        this.lstTaskDetails = lstTaskDetails;
        this.mActivity = mContext;
        quickNotesTaskRepository = new QuickNotesTaskRepository(mContext);
        quickNotesCalendarRepository = new QuickNotesCalendarRepository(mContext);

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        TaskListFragmentAdapter.myClickListener = myClickListener;
    }


    public TaskModel getItemAt(int pos) {

        return lstTaskDetails.get(pos);
    }

    @Override
    public TaskDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.task_details_list_items, parent, false);

        return new TaskDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskDetailsViewHolder holder, final int position) {
        // Overwrites the shared taskObj field on each bind.
        taskObj = lstTaskDetails.get(position);
        List<TaskModel.LstTasks> lstTasks = taskObj.getLstTasks();
        taskObj.getLstAttachments();
        taskObj.getLstTaskTags();

        if (lstTaskDetails != null && lstTaskDetails.size() > 0) {
            holder.txt_title.setText(taskObj.getTitle());
            // Converts the stored due date for display using the dd/MM/yyyy pattern.
            holder.txt_dueDate.setText(DateHelper.getDisplayFormat(taskObj.getTask_Due_Date(), "dd/MM/yyyy"));
            holder.txt_status.setText(taskObj.getTask_Status());

            if (lstTasks != null && lstTasks.size() > 0) {
                // Each pass overwrites the text, so only the last task entry's description remains
                // visible.
                for (TaskModel.LstTasks tasks : lstTasks) {
                    holder.txt_description.setText(tasks.getTasks_Description());

                }
            } else {
                // A null or empty entry list shows "NA" instead of a recycled row's old text.
                holder.txt_description.setText("NA");
            }
        } else {
            holder.txt_title.setText("NA");
            holder.txt_description.setText("NA");
        }

        // Reattached on every bind; sends the whole task as JSON under taskJson with
        // IS_FOR_TASK_VIEW set to true.
        holder.task_details_CardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(mActivity, QuickTaskActivity.class);
                i.putExtra("IS_FOR_TASK_VIEW", true);
                i.putExtra("taskJson", new Gson().toJson(lstTaskDetails.get(position)));
                mActivity.startActivity(i);

            }
        });

    }


    /**
     * Options sit at spinner positions 0 to 2, one below the status codes 1 to 3 used by the
     * dialog; the adapter goes on the shared status_spinner field.
     */
    private void setStatusSpinner(final TaskDetailsViewHolder holder) {
        lstTaskStatus = new ArrayList<String>();

        lstTaskStatus.add("Open");
        lstTaskStatus.add("InProgress");
        lstTaskStatus.add("Closed");
        adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_spinner_dropdown_item, lstTaskStatus);
        status_spinner.setAdapter(adapter);
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return (lstTaskDetails != null && !lstTaskDetails.isEmpty()) ? lstTaskDetails.size() : 0;
    }

    /**
     * The callbacks are registered before the request is sent so the repository has a listener for
     * the result; the status goes out as text, e.g. code 2 becomes "2".
     */
    private void updateTaskStatus(final Integer status, final Integer position) {
        quickNotesTaskRepository.setsendTaskStatus(new QuickNotesTaskRepository.SendTaskStatus() {
            @Override
            public void sendTaskStatusAPISuccessCB(List<DCRCalendar> dcrCalendar) {
                // Success hides the progress bar; the list entry's own status field is not changed
                // here, only the row text set by the dialog.
                status_progress.setVisibility(View.GONE);

                // Only the first returned calendar entry's status is used, applied to the date
                // selected in preferences.
                if (dcrCalendar != null && dcrCalendar.size() > 0) {
                    quickNotesCalendarRepository.updateDateStatus(dcrCalendar.get(0).getDCR_Status(), PreferenceUtils.getSelectedQNDate(mActivity));
                }

            }

            @Override
            public void sendTaskStatusAPIFailureCB(String msg) {
                // On failure the row keeps the status text chosen in the dialog; the user gets a
                // generic toast and the message is logged.
                status_progress.setVisibility(View.GONE);
                Toast.makeText(mActivity, "Please try again later", Toast.LENGTH_LONG).show();
                Log.d("sendTaskStatus()", msg);

            }
        });

        // Id and date come from the list entry at the given position, with the actual date
        // converted through DateHelper.getDBFormat.
        int taskId = lstTaskDetails.get(position).getTask_HeaderId();
        String taskDate = DateHelper.getDBFormat(lstTaskDetails.get(position).getTask_Actual_Date(), "dd/MM/yyyy");

        quickNotesTaskRepository.sendTaskStatus(String.valueOf(taskId), taskDate, String.valueOf(status));


    }


    /**
     * Builds a title-less dialog from task_status_alert_dialog and pre-checks the button matching
     * the shared selectedRadioButton.
     */
    private void showAlertOptionsForFilters(final TaskDetailsViewHolder holder, final Integer Index) {
        // custom dialog
        final Dialog dialogAR;
        dialogAR = new Dialog(mActivity);
        dialogAR.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAR.setContentView(R.layout.task_status_alert_dialog);
        RadioButton openRadioButton = (RadioButton) dialogAR.findViewById(R.id.openadioButton);
        RadioButton InProgressRadioButton = (RadioButton) dialogAR.findViewById(R.id.inprogressradioButton);
        RadioButton ClosedRadioButton = (RadioButton) dialogAR.findViewById(R.id.closedradioButton);

        // Only the InProgress state disables Open; from Closed every option stays enabled.
        if (selectedRadioButton == 2) {
            openRadioButton.setEnabled(false);
        }
        // Copies the current code into selectedRadioButtonId; 0 or any other value leaves every
        // button unchecked.
        switch (selectedRadioButton) {
            case 1:
                openRadioButton.setChecked(true);
                selectedRadioButtonId = 1;
                break;
            case 2:
                InProgressRadioButton.setChecked(true);
                selectedRadioButtonId = 2;
                break;
            case 3:
                ClosedRadioButton.setChecked(true);
                selectedRadioButtonId = 3;
                break;
            default:
                break;
        }

        dialogAR.show();


        openRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button records its code, shows progress, sets the row text before the
                // server answers, sends the update and dismisses; tapping Closed sends "3" for the
                // task at Index.
                selectedRadioButton = 1;
                status_progress.setVisibility(View.VISIBLE);
                holder.txt_status.setText("Open");
                updateTaskStatus(selectedRadioButton, Index);
                dialogAR.dismiss();
            }
        });

        InProgressRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRadioButton = 2;
                status_progress.setVisibility(View.VISIBLE);
                holder.txt_status.setText("InProgress");
                updateTaskStatus(selectedRadioButton, Index);
                dialogAR.dismiss();
            }
        });

        ClosedRadioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedRadioButton = 3;
                status_progress.setVisibility(View.VISIBLE);
                holder.txt_status.setText("Closed");
                updateTaskStatus(selectedRadioButton, Index);
                dialogAR.dismiss();
            }
        });

    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Looks up each row's views once when the row is inflated.
     */
    public class TaskDetailsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout attachment_view, doctors_view;
        CardView status_layout;
        TextView txt_no_attachment;
        TextView txt_title;
        TextView txt_dueDate;
        TextView txt_description;
        TextView txt_status;
        CardView task_details_CardView;

        public TaskDetailsViewHolder(View view) {
            super(view);
            txt_title = (TextView) view.findViewById(R.id.txt_title);
            txt_dueDate = (TextView) view.findViewById(R.id.txt_dueDate);
            txt_description = (TextView) view.findViewById(R.id.txt_description);
            attachment_view = (LinearLayout) view.findViewById(R.id.attachment_view);
            doctors_view = (LinearLayout) view.findViewById(R.id.doctors_view);
            txt_no_attachment = (TextView) view.findViewById(R.id.txt_no_attachment);
            task_details_CardView = (CardView) view.findViewById(R.id.task_details_CardView);

            // Status card and text are per-row, unlike the spinner and progress bar below.
            status_layout = (CardView) view.findViewById(R.id.status_layout);
            txt_status = (TextView) view.findViewById(R.id.txt_status);
            // spinner and progress are held by the adapter, not per row
            status_spinner = (Spinner) view.findViewById(R.id.status_spinner);
            status_progress = (ProgressBar) view.findViewById(R.id.status_progress);


        }
    }


}
