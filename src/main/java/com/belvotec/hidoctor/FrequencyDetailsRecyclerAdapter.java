package com.belvotec.hidoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.TPHeader;

import java.util.List;

/**
 * Read-only list of doctors from the TP frequency check: name, speciality and MDL number, the
 * visit norm against the planned visits, and the planned dates.
 */
public class FrequencyDetailsRecyclerAdapter extends RecyclerView.Adapter<FrequencyDetailsRecyclerAdapter.FrequencyViewHolder> {

    List<TPHeader> lstFrequencyDetails;
    Context mContext;

    public FrequencyDetailsRecyclerAdapter(List<TPHeader> lstFrequencyDetails, Context context) {
        this.lstFrequencyDetails = lstFrequencyDetails;
        this.mContext = context;
    }

    @Override
    public FrequencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.frequency_details_list_item, parent, false);
        return new FrequencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrequencyViewHolder holder, int position) {
        TPHeader tpHeader = lstFrequencyDetails.get(position);
        holder.customerName.setText(tpHeader.getCustomer_Name());
        String details = tpHeader.getSpecialty_Name() != null ? tpHeader.getSpecialty_Name() : "";
        if (tpHeader.getMDL_No() != null && tpHeader.getMDL_No().length() > 0) {
            details = details + " | " + tpHeader.getMDL_No();
        }
        holder.customerDetails.setText(details);
        holder.visitCount.setText("Norms : " + tpHeader.getNorms_Visit_Count() + "   Planned : " + tpHeader.getPlanned_Visit_Count());
        if (tpHeader.getDates() != null && tpHeader.getDates().length() > 0) {
            holder.plannedDates.setVisibility(View.VISIBLE);
            holder.plannedDates.setText(tpHeader.getDates());
        } else {
            holder.plannedDates.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return lstFrequencyDetails.size();
    }

    public class FrequencyViewHolder extends RecyclerView.ViewHolder {
        TextView customerName, customerDetails, visitCount, plannedDates;

        public FrequencyViewHolder(View itemView) {
            super(itemView);
            customerName = itemView.findViewById(R.id.customer_name);
            customerDetails = itemView.findViewById(R.id.customer_details);
            visitCount = itemView.findViewById(R.id.visit_count);
            plannedDates = itemView.findViewById(R.id.planned_dates);
        }
    }
}
