package com.belvotec.hidoctor.eDetailing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

/**
 * The asset list under the session chart of the dashboard detail; each tab shows its own number
 * of ranked sample rows (itemCount), like the chart's sample points.
 */
public class GraphAssetAdapter extends RecyclerView.Adapter<GraphAssetAdapter.ViewHolder> {

    private final LayoutInflater mInflater;
    private final int mItemCount;

    public GraphAssetAdapter(Context context, int itemCount) {
        mInflater = LayoutInflater.from(context);
        mItemCount = itemCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.edetailing_dashboard_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mRank.setText(String.valueOf(position + 1));
        holder.mTitle.setText(title(position));
    }

    /** The row's title; the dashboard's top-ten lists name their assets and doctors. */
    protected String title(int position) {
        return "Asset " + (position + 1);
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
