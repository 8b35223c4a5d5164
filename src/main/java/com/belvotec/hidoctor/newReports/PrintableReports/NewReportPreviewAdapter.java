/*
 * Shows a list of PrintableReports rows in a RecyclerView, one inflated newreport_previewlist item
 * per entry. onCreateViewHolder inflates a row, the ViewHolder looks up its text views once, and
 * onBindViewHolder copies one entry's fields into them by position. The adapter reads the caller's
 * list directly, so changes to that list appear only after the adapter is notified.
 */
package com.belvotec.hidoctor.newReports.PrintableReports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;

import java.util.ArrayList;
import java.util.List;

public  class NewReportPreviewAdapter extends RecyclerView.Adapter<NewReportPreviewAdapter.ViewHolder> {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, stored by reference; a null
     * argument would make getItemCount throw.
     */
    List<PrintableReports> SfcreportList = new ArrayList<>();

    public NewReportPreviewAdapter(List<PrintableReports> sfcreportList, Context context) {
        this.context = context;
        SfcreportList = sfcreportList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newreport_previewlist, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PrintableReports data = SfcreportList.get(position);
    // The serial number is the position plus one, so the first row (position 0) shows 1.
    holder.tv_sno.setText(String.valueOf(position+1));
        holder.tv_Fromplace.setText(data.getFrom_Region_Name());
        holder.tv_Toplace.setText(data.getTo_Region_Name());
        // Numeric values are turned into text with String.valueOf; an int passed straight to
        // setText would be taken as a string resource id.
        holder.tv_Distance.setText(String.valueOf(data.getDistance()));
        holder.tv_Fare.setText(String.valueOf(data.getFare_Amount()));
        holder.tv_Travelmode.setText(data.getTravel_Mode());
        holder.tv_Category.setText(data.getCategory_Name());
        holder.tv_minvisit.setText(String.valueOf(data.getMinimum_Count()));
        holder.tv_maxvisit.setText(String.valueOf(data.getSFC_Visit_Count()));
        holder.tv_status.setText(data.getStatus());

    }

    @Override
    public int getItemCount() {
        return SfcreportList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_sno, tv_Fromplace, tv_Toplace, tv_Distance, tv_Fare, tv_Travelmode, tv_Category,
                tv_minvisit, tv_maxvisit,  tv_status;
LinearLayout SfcListheader;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sno = itemView.findViewById(R.id.tv_sno);
            tv_Fromplace = itemView.findViewById(R.id.tv_fromplace);
            tv_Toplace = itemView.findViewById(R.id.tv_toplace);
            tv_Distance = itemView.findViewById(R.id.tv_distance);
            tv_Fare = itemView.findViewById(R.id.tv_fare);
            tv_Travelmode = itemView.findViewById(R.id.tv_travelmode);
            tv_Category = itemView.findViewById(R.id.tv_category);
            tv_minvisit = itemView.findViewById(R.id.tv_minvisit);
            tv_maxvisit = itemView.findViewById(R.id.tv_maxvisit);
            tv_status = itemView.findViewById(R.id.tv_status);
            SfcListheader = itemView.findViewById(R.id.SfcListheader);
            // Every row forces its SfcListheader layout visible, so each item shows that block
            // whatever the layout's default visibility is.
            SfcListheader.setVisibility(View.VISIBLE);
        }
    }
}
