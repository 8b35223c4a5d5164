package com.belvotec.hidoctor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

/**
 * The reviewed tasks of an accompanist, one task_list_items row each: the task, who assigned it
 * and when, the date it was completed and the reviewer's remarks.
 */
public class TasKHistoryListAdapter extends RecyclerView.Adapter<TasKHistoryListAdapter.ViewHolder> {

    TaskReviewedHistoryListActivity mActivity;
    List<TaskModel> modelList;

    public TasKHistoryListAdapter(TaskReviewedHistoryListActivity activity, List<TaskModel> modelList) {
        this.mActivity = activity;
        this.modelList = modelList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TaskModel taskModel = modelList.get(position);
        holder.taskName.setText("Task Name : " + taskModel.getTask_Name());
        holder.assignedTo.setText("Assigned To : " + taskModel.getUser_Name());
        holder.assignedBy.setText("Assigned By : " + taskModel.getCreated_By());
        holder.assignedOn.setText("Assigned On : " + DateHelper.getDisplayFormat(taskModel.getCreated_DateTime(), "yyyy-MM-dd"));
        holder.dueDate.setText("Completed On : " + DateHelper.getDisplayFormat(taskModel.getCompleted_On(), "yyyy-MM-dd"));
        holder.status.setText("Remarks : " + (taskModel.getRemarks() == null ? "NA" : taskModel.getRemarks()));
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView taskName, assignedTo, assignedBy, assignedOn, dueDate, status;

        public ViewHolder(View itemView) {
            super(itemView);
            taskName = itemView.findViewById(R.id.taskName);
            assignedTo = itemView.findViewById(R.id.assignedTo);
            assignedBy = itemView.findViewById(R.id.assignedBy);
            assignedOn = itemView.findViewById(R.id.assignedOn);
            dueDate = itemView.findViewById(R.id.dueDate);
            status = itemView.findViewById(R.id.status);
        }
    }
}
