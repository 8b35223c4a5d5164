/*
 * Binds a list of TaskModel records to task_list_items rows and opens TaskDetailsActivity when a
 * row is tapped. Each label is an HTML string with a bold caption, parsed by Html.fromHtml.
 * Android N and later use FROM_HTML_MODE_COMPACT, and older versions use the single-argument form.
 * A stored task preference decides whether the Assigned To line appears, the Over_Due value can
 * colour the due date red, and the numeric status picks the status word. The adapter's two flags
 * are passed on as extras when a row is tapped.
 */
package com.belvotec.hidoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.TaskModel;
import com.belvotec.hidoctor.network.NetworkUtils;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

public class AssignedTaskListAdapter extends RecyclerView.Adapter<AssignedTaskListAdapter.ViewHolder> {
    /**
     * getItemCount reads this list directly, so it must not be null. The adapter holds the
     * caller's list reference itself.
     */
    List<TaskModel> modelList;
    Activity mActivity;
    /**
     * Comes from the constructor's third argument and is forwarded to TaskDetailsActivity as
     * IS_FROM_ICE_TASK.
     */
    boolean isFromAssignedByMe;
    /**
     * Forwarded as the task_enable extra when a row is tapped.
     */
    boolean taskEnabledBoolean;

    public AssignedTaskListAdapter(FragmentActivity activity, List<TaskModel> modelList, boolean isFormIceTaskList) {

        this.mActivity = activity;
        this.modelList = modelList;
        this.isFromAssignedByMe = isFormIceTaskList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_items, parent, false);
        return new AssignedTaskListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Binding is skipped for a null or empty list. Otherwise position indexes the list
        // directly.
        if (modelList != null && modelList.size() > 0) {
            TaskModel taskModel = modelList.get(position);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.taskName.setText(Html.fromHtml("<b>Task Name :  </b>" + taskModel.getTask_Name(), Html.FROM_HTML_MODE_COMPACT));
                // The Assigned To line is shown only when the stored task selection preference is
                // true. Otherwise it is removed from layout with GONE.
                if (PreferenceUtils.getTaskSelectedValue(mActivity)) {
                    holder.assignedTo.setText(Html.fromHtml("<b>Assigned To :</b>" + taskModel.getUser_Name() + "(" + taskModel.getTask_User_Employee_Name() + ")", Html.FROM_HTML_MODE_COMPACT));
                    holder.assignedTo.setVisibility(View.VISIBLE);
                } else {
                    holder.assignedTo.setVisibility(View.GONE);
                }
                // With an empty employee name, the parenthesised part is left out, giving Assigned
                // By : <creator> instead of <creator>(<name>).
                if (!TextUtils.isEmpty(taskModel.getCreated_By_Employee_Name())) {
                    holder.assignedBy.setText(Html.fromHtml("<b>Assigned By : </b>" + taskModel.getCreated_By() + "(" + taskModel.getCreated_By_Employee_Name() + ")", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.assignedBy.setText(Html.fromHtml("<b>Assigned By : </b>" + taskModel.getCreated_By(), Html.FROM_HTML_MODE_COMPACT));
                }
                // Both dates are passed to DateHelper.getDisplayFormat with yyyy-MM-dd as the
                // pattern argument.
                holder.assignedOn.setText(Html.fromHtml("<b>Assigned On : </b>" + DateHelper.getDisplayFormat(taskModel.getCreated_DateTime(), "yyyy-MM-dd"), Html.FROM_HTML_MODE_COMPACT));
                // Any positive Over_Due value wraps the due date in a red font tag. Zero or a
                // negative value shows it in the default colour.
                if (taskModel.getOver_Due() > 0) {
                    String str = "<font color='red'>" + DateHelper.getDisplayFormat(taskModel.getTask_Due_Date(), "yyyy-MM-dd") + "</font>";
                    holder.dueDate.setText(Html.fromHtml(" <b> Due Date : </b>" + str, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.dueDate.setText(Html.fromHtml(" <b> Due Date : </b>" + DateHelper.getDisplayFormat(taskModel.getTask_Due_Date(), "yyyy-MM-dd"), Html.FROM_HTML_MODE_COMPACT));
                }
            } else {
                // Devices before N use the one-argument fromHtml. Unlike the branch above,
                // Assigned By here always includes the parenthesised employee name.
                holder.taskName.setText(Html.fromHtml("<b>Task Name :  </b>" + taskModel.getTask_Name()));
                if (PreferenceUtils.getTaskSelectedValue(mActivity)) {
                    holder.assignedTo.setText(Html.fromHtml("<b>Assigned To :</b>" + taskModel.getUser_Name() + "(" + taskModel.getTask_User_Employee_Name() + ")"));
                    holder.assignedTo.setVisibility(View.VISIBLE);
                } else {
                    holder.assignedTo.setVisibility(View.GONE);
                }
                holder.assignedBy.setText(Html.fromHtml("<b>Assigned By : </b>" + taskModel.getCreated_By() + "(" + taskModel.getCreated_By_Employee_Name() + ")"));
                holder.assignedOn.setText(Html.fromHtml("<b>Assigned On : </b>" + DateHelper.getDisplayFormat(taskModel.getCreated_DateTime(), "yyyy-MM-dd")));
                if (taskModel.getOver_Due() > 0) {
                    String str = "<font color='red'>" + DateHelper.getDisplayFormat(taskModel.getTask_Due_Date(), "yyyy-MM-dd") + "</font>";
                    holder.dueDate.setText(Html.fromHtml(" <b> Due Date : </b>" + str));
                } else {
                    holder.dueDate.setText(Html.fromHtml(" <b> Due Date : </b>" + DateHelper.getDisplayFormat(taskModel.getTask_Due_Date(), "yyyy-MM-dd")));
                }
            }

            // Status codes map as 0 Reviewed, 1 Open, 2 InProgress and 3 Completed. Any other
            // value, negative or above 3, shows Re-Open.
            if ((taskModel.getTask_Status() == 0)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Reviewed", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Reviewed"));
                }
            } else if ((taskModel.getTask_Status() == 1)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Open", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Open"));
                }
            } else if ((taskModel.getTask_Status() == 2)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>InProgress", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>InProgress"));
                }
            } else if ((taskModel.getTask_Status() == 3)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Completed", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Completed"));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Re-Open", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    holder.status.setText(Html.fromHtml("<b> Status : </b>Re-Open"));
                }
            }
            // The listener is reset on every bind, so a recycled row opens the task now bound to
            // it, with taskModel captured per call.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network, the tap does nothing and no message is shown.
                    if (NetworkUtils.isNetworkAvailable(mActivity)) {
                        Intent intent = new Intent(mActivity, TaskDetailsActivity.class);
                        // Here the extra key accompanist_obj carries the task id, not an
                        // Accompanist object.
                        intent.putExtra("accompanist_obj", taskModel.getTask_Id());
                        intent.putExtra("IS_FROM_ICE_TASK", isFromAssignedByMe);
                        intent.putExtra("task_enable", taskEnabledBoolean);
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * All six views are looked up once per inflated row and reused across binds.
         */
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
