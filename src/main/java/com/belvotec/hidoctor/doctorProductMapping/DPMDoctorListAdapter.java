/*
 * Binds a list of Customer records to doctor rows in a RecyclerView, one row per list entry in
 * list order. Each row shows the name, category, speciality and MDL number joined by " | ". It
 * also shows or hides its MC-details, view and delete controls from the customer's own fields.
 * Each clickable control in a row reports to the one listener registered through
 * setOnItemClickListener, passing the row position and the tapped view, so the listener tells the
 * actions apart by the view.
 */
package com.belvotec.hidoctor.doctorProductMapping;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;

public class DPMDoctorListAdapter extends RecyclerView.Adapter<DPMDoctorListAdapter.DoctorsViewHolder> {

    private List<Customer> doctorsList;
    Context mContext;
    private LayoutInflater mInflater;
    String categoryName;

    /**
     * Keeps the caller's list reference, so later changes to that list show once the adapter is
     * notified; the context must be a DPMDoctorListActivity.
     */
    public DPMDoctorListAdapter(List<Customer> doctorsList, DPMDoctorListActivity context) {
        this.doctorsList = doctorsList;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Returns the customer at a row position straight from the list, so an out-of-range index
     * throws as List.get does.
     */
    public Customer getItemAt(int position) {
        return doctorsList.get(position);
    }


    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dpm_doctor_list_item, parent, false);

        return new DoctorsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        final Customer customer = doctorsList.get(position);

        // A null entry binds nothing: the row keeps its inflated defaults and gets no click
        // listeners.
        if (customer != null) {
            // categoryName is a scratch field reused across binds; an empty or null category shows
            // as NA, giving text like "A | NA | Cardio | 123".
            if (!TextUtils.isEmpty(customer.getCategory_Name())) {
                categoryName = customer.getCategory_Name();
            } else {
                categoryName = "NA";
            }
            holder.doctorNameTextView.setText
                    (customer.getCustomer_Name() + " | " + categoryName + " | " + customer.getSpeciality_Name() + " | " + customer.getMDL_Number());

            // The MC-details control appears only for a positive MC count; zero or a negative
            // count hides it.
            if (customer.getMC_Count() > 0) {
                holder.view_mc_details.setVisibility(View.VISIBLE);
            } else {
                holder.view_mc_details.setVisibility(View.GONE);
            }

            // The view and delete controls appear or hide together, following isDpmAvailable.
            if (customer.isDpmAvailable()) {
                holder.viewTextView.setVisibility(View.VISIBLE);
                holder.deleteImageView.setVisibility(View.VISIBLE);
            } else {
                holder.viewTextView.setVisibility(View.GONE);
                holder.deleteImageView.setVisibility(View.GONE);
            }

            // Each listener captures the position from bind time and does nothing until a listener
            // has been set; all four controls fire the same callback.
            holder.doctorNameTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                        Log.e("TagView", "onClick: ");
                    }
                }
            });
            holder.view_mc_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });
            holder.viewTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });
            holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return doctorsList.size();
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    /**
     * Caches the row's views once per holder so that binding needs no further lookups.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        CustomFontTextView doctorNameTextView;
        CustomFontTextView categoryNameTextView;
        CustomFontTextView mdlNumberTextView;
        CustomFontTextView viewTextView;
        View viewLine;
        ImageView deleteImageView;
        RelativeLayout parentLayout;
        CustomFontTextView view_mc_details;


        public DoctorsViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            doctorNameTextView = (CustomFontTextView) itemLayoutView.findViewById(R.id.doctor_name);
            categoryNameTextView = (CustomFontTextView) itemLayoutView.findViewById(R.id.category_name);
            mdlNumberTextView = (CustomFontTextView) itemLayoutView.findViewById(R.id.mdl_number);
            viewTextView = (CustomFontTextView) itemLayoutView.findViewById(R.id.view_text);
            viewLine = itemLayoutView.findViewById(R.id.view_line);
            deleteImageView = (ImageView) itemLayoutView.findViewById(R.id.delete_btn);
            parentLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.parent_layout);
            view_mc_details = (CustomFontTextView) itemLayoutView.findViewById(R.id.view_mc_details);

        }
    }

    /**
     * The listener belongs to this adapter instance, and the last call to
     * setOnItemClickListener wins for this list.
     */
    private MyClickListener myClickListener;

    public void setOnItemClickListener(MyClickListener myClickListener1) {
        this.myClickListener = myClickListener1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position and a row's holder is never rebound to another customer.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
