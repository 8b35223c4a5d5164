/*
 * Shows a list of TaskModel items as rows of the followup_list_item layout, each with the task
 * name and description. The activity passed in supplies the context for inflating rows, and
 * onBindViewHolder fills each row's two text views from the item at that position.
 */
package com.belvotec.hidoctor.tourplanner.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.TaskModel;

import java.util.ArrayList;
import java.util.List;

public class EventDetailRecyclerAdapter extends RecyclerView.Adapter<EventDetailRecyclerAdapter.ViewHolder> {

    private NewTPActivity mContext;
    /**
     * The constructor replaces this with the list it is given, keeping that list rather than
     * copying it; the list must not be null, since getItemCount calls size on it.
     */
    private List<TaskModel> lstEvents = new ArrayList<>();


    public EventDetailRecyclerAdapter(NewTPActivity mContext, List<TaskModel> taskModels) {
        this.mContext = mContext;
        this.lstEvents = taskModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.followup_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // An empty name or description clears the text, so a reused view does not keep the text
        // it already had.
        if (!TextUtils.isEmpty(lstEvents.get(position).getTask_Name())) {
            holder.txt_task_name.setText(lstEvents.get(position).getTask_Name());
        } else {
            holder.txt_task_name.setText("");
        }
        if (!TextUtils.isEmpty(lstEvents.get(position).getTask_Description())) {
            holder.txt_task_description.setText(lstEvents.get(position).getTask_Description());
        } else {
            holder.txt_task_description.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return lstEvents.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_task_name, txt_task_description;


        /**
         * Looks up both text views once per inflated row, so binding does not search the view tree
         * again.
         */
        private ViewHolder(View itemView) {
            super(itemView);
            txt_task_name = itemView.findViewById(R.id.txt_task_name);
            txt_task_description = itemView.findViewById(R.id.txt_task_description);
        }
    }
}
