package com.belvotec.hidoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.secondarysales.SecondarySalesModel;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;

/**
 * Lists the remark history entries of one stockist, with one row per SecondarySalesModel.
 */
class SSRemarksAdapter extends RecyclerView.Adapter<SSRemarksAdapter.ViewHolder> {
    List<SecondarySalesModel> salesModelList;
    private LayoutInflater mInflater;
    /**
     * Static, so setting a listener on one adapter replaces it for all instances.
     */
    private static MyClickListener myClickListener;
    Context context;
    RecyclerView.ViewHolder viewHolder;

    // data is passed into the constructor
    public SSRemarksAdapter(Context context, List<SecondarySalesModel> productList) {
        // The list is kept by reference. If the caller changes it, the adapter must be notified.
        this.salesModelList = productList;
        this.mInflater = LayoutInflater.from(context);
    }

    // Click Listener for items and Clear button
    public interface MyClickListener {
        void onItemClick(int position, View v);
        void ClearClick(int position, View v);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ss_product_list_items, parent, false);

        return new ViewHolder(view);
    }

    // binds the data to the textview in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SecondarySalesModel model = salesModelList.get(position);
        // Text is set only for rows with APPLIED status (case ignored). Rows with any other status
        // show no text. getSS_Status must not be null.
        if (model.getSS_Status().equalsIgnoreCase("APPLIED")) {
            // Four lines: action by, action date formatted as dd/MM/yyyy, status and remarks.
            String Remarks =  "Action By : "+model.getEntered_By()+"\nAction Date : "+DateHelper.getDisplayFormat(model.getEntered_Date(),"dd/MM/yyyy")+"\nStatus : "+model.getSS_Status()+"\nRemarks : "+model.getRemarks();
            holder.activityName.setText(Remarks);
        } else {
            holder.activityName.setText("");
        }

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return salesModelList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerParent;
        ImageView clearIndicator;
        TextView activityName;

        public ViewHolder(View itemView) {
            super(itemView);

            headerParent = (LinearLayout) itemView.findViewById(R.id.headerParent);
            activityName = (TextView) itemView.findViewById(R.id.activityName);
            clearIndicator = (ImageView) itemView.findViewById(R.id.clearIndicator);

        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        SSRemarksAdapter.myClickListener = myClickListener;
    }
}
