package com.belvotec.hidoctor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.InChamberEffectiveModel;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the joint working dates of the models, one row a date: the dates the signed-in user entered
 * (parent dates, "Mine" tab) or those the accompanist entered (child dates, "Rep" tab).
 */
public class ViewDateListAdapter extends RecyclerView.Adapter<ViewDateListAdapter.DateViewHolder> {

    private Context mContext;
    private List<InChamberEffectiveModel.JointWorkDate> dateList = new ArrayList<>();

    public ViewDateListAdapter(Context context, List<InChamberEffectiveModel> modelList, boolean isMine) {
        this.mContext = context;
        if (modelList != null) {
            for (InChamberEffectiveModel model : modelList) {
                List<InChamberEffectiveModel.JointWorkDate> dates = isMine ? model.getLstParentDates() : model.getLstChildDates();
                if (dates != null) {
                    dateList.addAll(dates);
                }
            }
        }
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_date_list_item, parent, false);
        return new DateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        String workDate = dateList.get(position).getWork_Date();
        String display = DateHelper.getDisplayFormat(workDate, "yyyy-MM-dd");
        holder.txtDate.setText(TextUtils.isEmpty(display) ? workDate : display);
    }

    @Override
    public int getItemCount() {
        return dateList.size();
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView txtDate;

        DateViewHolder(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.txt_joint_work_date);
        }
    }
}
