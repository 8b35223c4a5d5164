package com.belvotec.hidoctor.complaint;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.RecyclerItemClickListener;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;
import java.util.Random;

/**
 * Lists the customers (doctors, chemists or stockists) a complaint can be raised for, one
 * doctor_complaint_list_items row each: a coloured circle with the first letter and the name. A
 * row tap reports its position to the listener set through setOnItemClickListener.
 */
public class DoctorComplaintListAdapter extends RecyclerView.Adapter<DoctorComplaintListAdapter.DoctorListComplaintViewHolder> {

    DoctorComplaintListActivity mContext;
    List<Customer> doctorListComplaintModels;
    RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    public DoctorComplaintListAdapter(DoctorComplaintListActivity context, List<Customer> doctorListComplaintModels) {
        this.mContext = context;
        this.doctorListComplaintModels = doctorListComplaintModels;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Customer getValueAt(int position) {
        return doctorListComplaintModels.get(position);
    }

    @Override
    public DoctorListComplaintViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mContext.getLayoutInflater().inflate(R.layout.doctor_complaint_list_items, parent, false);
        return new DoctorListComplaintViewHolder(item);
    }

    @Override
    public void onBindViewHolder(final DoctorListComplaintViewHolder viewHolder, int position) {
        Customer customer = doctorListComplaintModels.get(position);
        Random random = new Random();
        int color = Color.argb(0xFF, random.nextInt(256), random.nextInt(256), random.nextInt(256));
        if (viewHolder.doctorIconCustomFontTextView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) viewHolder.doctorIconCustomFontTextView.getBackground().mutate()).setColor(color);
        }
        viewHolder.doctorNameCustomFontTextView.setText(customer.getCustomer_Name());
        if (customer.getCustomer_Name() != null && customer.getCustomer_Name().length() > 0) {
            viewHolder.doctorIconCustomFontTextView.setText(String.valueOf(customer.getCustomer_Name().charAt(0)));
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return doctorListComplaintModels == null ? 0 : doctorListComplaintModels.size();
    }

    class DoctorListComplaintViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView doctorIconCustomFontTextView;
        CustomFontTextView doctorNameCustomFontTextView;

        DoctorListComplaintViewHolder(View itemView) {
            super(itemView);
            doctorNameCustomFontTextView = (CustomFontTextView) itemView.findViewById(R.id.doctor_name);
            doctorIconCustomFontTextView = (CustomFontTextView) itemView.findViewById(R.id.doctor_icon);
        }
    }
}
