/*
 * Turns each Customer in the list into a row that shows the name and, in an icon view, its first
 * character over a background tinted with a random opaque color. Rows are inflated with the
 * activity's inflater, their two text views are looked up in the view holder, and binding fills
 * them by position.
 */
package com.belvotec.hidoctor.complaint;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;
import java.util.Random;

public class AccompanistListAdapter extends RecyclerView.Adapter {


    AccompanistComplaintListActivity mContext;
    private LayoutInflater mInflater;
    List<Customer> doctorListComplaintModels;
    int red;
    int blue;
    int green;

    public AccompanistListAdapter(AccompanistComplaintListActivity context,
                                  List<Customer> doctorListComplaintModels) {
        this.mContext = context;
        this.doctorListComplaintModels = doctorListComplaintModels;
        mInflater = LayoutInflater.from(context);

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView, not the inflater, adds the row; parent still
        // supplies the layout params.
        View item = mContext.getLayoutInflater().inflate(R.layout.doctor_complaint_list_items, parent, false);

        return new DoctorListComplaintViewHolder(item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindDetails(holder, position);
    }

    private void onBindDetails(RecyclerView.ViewHolder holder, int position) {
        // Binding does nothing when the list is null or empty.
        if (doctorListComplaintModels != null && doctorListComplaintModels.size() > 0) {
            Random random = new Random();
            red = random.nextInt(256);
            green = random.nextInt(256);
            blue = random.nextInt(256);
            // A fresh random color is drawn on every bind, so a row's icon color changes whenever
            // it is rebound, for example after scrolling.
            int color = Color.argb(0xFF, random.nextInt(256), random.nextInt(256), random.nextInt(256));
            DoctorListComplaintViewHolder viewHolder = (DoctorListComplaintViewHolder) holder;
            //assign colorfulValues
            GradientDrawable drawable = (GradientDrawable) viewHolder.doctorIconCustomFontTextView.getBackground().mutate();
            drawable.setColor(color);

            viewHolder.doctorNameCustomFontTextView.setText(doctorListComplaintModels.get(position).getCustomer_Name());
            // The name must be non-empty, since charAt(0) throws on an empty string.
            viewHolder.doctorIconCustomFontTextView.setText(String.valueOf(doctorListComplaintModels.get(position).getCustomer_Name().charAt(0)));
        }

    }

    @Override
    public int getItemCount() {
        return doctorListComplaintModels.size();
    }

    class DoctorListComplaintViewHolder extends RecyclerView.ViewHolder {
        public CustomFontTextView doctorIconCustomFontTextView;

        public CustomFontTextView doctorNameCustomFontTextView;

        public DoctorListComplaintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            doctorNameCustomFontTextView = (CustomFontTextView) itemView.findViewById(R.id.doctor_name);
            doctorIconCustomFontTextView = (CustomFontTextView) itemView.findViewById(R.id.doctor_icon);
        }
    }


}
