/*
 * Lists customers for CustomerBirthAndAnniversaryDateListActivity. Each row has a one-letter
 * badge, the name, a line of MDL number, speciality and region, the region again and a date. The
 * badge fill is drawn from a new Random on every bind, so a row's colour changes each time it is
 * rebound, for example when it scrolls back into view.
 */
package com.belvotec.hidoctor;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.models.Customer;

import java.util.List;
import java.util.Random;

class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    CustomerBirthAndAnniversaryDateListActivity mContext;
    private List<Customer> customerList;
    String isFrom;

    public static final String DOB = "DOB";
    public static final String ANNIVERSARY_DATE = "ANNIVERSARY_DATE";

    int red, green, blue, color;

    public RecyclerAdapter(List<Customer> customerList, CustomerBirthAndAnniversaryDateListActivity mContext, String isFrom) {
        this.customerList = customerList;
        this.mContext = mContext;
        this.isFrom = isFrom;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alert_count_list_item, parent, false);
        return new CustomerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Rows are filled only when the list is non-null and holds items.
        if (customerList != null && customerList.size() > 0) {


            Customer customer = customerList.get(position);
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);

            // Alpha is fixed at 255 so the badge is fully opaque, and each channel is drawn from 0
            // to 255; draws of 200, 30 and 90 give a reddish fill.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // mutate() gives this badge its own drawable state, so setColor below does not
            // recolour other badges that share the same background. The cast requires the badge
            // background to be a GradientDrawable.
            GradientDrawable shape = (GradientDrawable) ((CustomerViewHolder) viewholder).icon.getBackground().mutate();

            // The badge letter is the first character of the customer name, so a name beginning
            // with "R" shows "R"; the name must be non-null and non-empty for charAt(0).
            String iconName= String.valueOf(customerList.get(position).getCustomer_Name().charAt(0));

            ((CustomerViewHolder) viewholder).icon.setText(iconName);

            shape.setColor(color);

            ((CustomerViewHolder) viewholder).name.setText(customerList.get(position).getCustomer_Name());
            ((CustomerViewHolder) viewholder).details.setText(customerList.get(position).getMDL_Number() + " | " +
                    customerList.get(position).getSpeciality_Name() + " | " + customerList.get(position).getRegion_Name());
            ((CustomerViewHolder) viewholder).address.setText(customerList.get(position).getRegion_Name());

            ((CustomerViewHolder) viewholder).date.setText(customerList.get(position).getDate());
        }
    }

    @Override
    public int getItemCount() {
        return customerList.size();
    }

    private class CustomerViewHolder extends RecyclerView.ViewHolder {
        TextView icon, name, details, address, date;
        View headerView;

        /**
         * Looks up each row's views once when the holder is created, so binds only set text and
         * colour on them.
         */
        public CustomerViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
            headerView = itemView.findViewById(R.id.nameIndicatorParentView);
            date = (TextView) itemView.findViewById(R.id.date);
        }
    }
}
