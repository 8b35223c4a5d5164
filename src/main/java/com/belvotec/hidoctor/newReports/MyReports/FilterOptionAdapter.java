/*
 * An adapter that ignores its constructor arguments and always reports zero items, so a
 * RecyclerView using it shows nothing and never needs the null view holder from
 * onCreateViewHolder.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.newReports.PrintableReports.ReportsAccessDetail;

import java.util.List;

public class FilterOptionAdapter extends RecyclerView.Adapter {
    public FilterOptionAdapter(FragmentActivity activity, List<ReportsAccessDetail> categorizedReports) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
