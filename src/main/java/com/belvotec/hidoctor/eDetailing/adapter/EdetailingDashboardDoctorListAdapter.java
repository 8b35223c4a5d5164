package com.belvotec.hidoctor.eDetailing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

/**
 * The dashboard's horizontal top-ten doctor list. Like the charts beside it, the dashboard shows
 * sample data: ten ranked sample rows.
 */
public class EdetailingDashboardDoctorListAdapter extends RecyclerView.Adapter<EdetailingDashboardDoctorListAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final int mItemCount;

    public EdetailingDashboardDoctorListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mItemCount = 10;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.edetailing_dashboard_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mRank.setText(String.valueOf(position + 1));
        holder.mTitle.setText("Doctor " + (position + 1));
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mRank;
        final TextView mTitle;

        ViewHolder(View itemView) {
            super(itemView);
            mRank = (TextView) itemView.findViewById(R.id.dashboard_item_rank);
            mTitle = (TextView) itemView.findViewById(R.id.dashboard_item_title);
        }
    }
}
