/*
 * Lists ProjectActivityModel items by activity name in a RecyclerView. It greys out rows whose
 * item is already added and passes row taps, with their position, to a listener set through
 * setOnItemClickListener. Rows are inflated without a parent, and their match-parent width,
 * wrap-content height and standard-margin padding are set in code. That is why the hosting
 * Activity is needed, to resolve the dimension.
 */
package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.ProjectActivityModel;

import java.util.List;

public class ActivityDetailsAdapter extends  RecyclerView.Adapter<ActivityDetailsAdapter.ViewHolder> {
    private List<ProjectActivityModel> projectActivityModelList;
    private LayoutInflater mInflater;
    ViewHolder viewHolder;
    ActivityDetailsAdapter.MyClickListener myClickListener;
    public Activity mcontext;


    public ActivityDetailsAdapter(List<ProjectActivityModel> activityModelList, Activity activity){
        super();
        this.projectActivityModelList=activityModelList;
        mcontext=activity;
        mInflater = LayoutInflater.from(activity);
    }


    public interface MyClickListener {
        void onItemClick(int position, View v);
    } public void setOnItemClickListener(ActivityDetailsAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public ActivityDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's params, so explicit LinearLayout
        // params are set below to make the row span the list's width.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_list, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Resolved through mcontext, so the adapter must be built with a non-null Activity.
        int margin = mcontext.getResources().getDimensionPixelSize(R.dimen.margin_standard);
        view.setPadding(margin, margin, margin, margin);

        view.setLayoutParams(lp);
        // viewHolder holds only the most recently created holder.
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ActivityDetailsAdapter.ViewHolder holder, final int position) {
        if(projectActivityModelList !=null && projectActivityModelList.size()>0) {
            holder.activityName.setText(projectActivityModelList.get(position).getActivity_Name());
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, view);
                    }
                }
            });
            // The whole row view is shaded. Rows that are not already added are reset to
            // transparent, because recycled rows keep their old background.
            if (getItemAt(position).isAlreadyAdded()) {
                holder.view.setBackgroundColor(Color.parseColor("#efefef"));
            } else {
                holder.view.setBackgroundColor(Color.TRANSPARENT);
            }


        }
    }

    @Override
    public int getItemCount() {
        return projectActivityModelList == null? 0 : projectActivityModelList.size();
    }

    /**
     * Returns the position boxed as an Integer, not the model; getItemAt returns the item.
     */
    public Object getItem(int position) {
        return position;
    }

    /**
     * Ids are simply positions, so an item's id changes whenever items are inserted or removed
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public ProjectActivityModel getItemAt(int position) {
        return projectActivityModelList.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView activityName;
        public View view;
        public RelativeLayout  nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            activityName = (TextView) itemView.findViewById(R.id.activity_name);
            nameView = itemView.findViewById(R.id.nameView);

        }
    }
}
