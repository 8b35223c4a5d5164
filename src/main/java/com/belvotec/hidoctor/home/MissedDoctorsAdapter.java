package com.belvotec.hidoctor.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;

import java.util.List;

/**
 * Rows of doctors not met: name, then MDL number, speciality and category, and the region when the
 * list was fetched for a team member. Supplies the first letter of a name to the fast scroller.
 */
public class MissedDoctorsAdapter extends RecyclerView.Adapter<MissedDoctorsAdapter.MissedDoctorViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    private final List<Customer> missedDoctors;
    private final boolean showRegion;
    private final MissedDoctorsList mActivity;

    public MissedDoctorsAdapter(List<Customer> missedDoctors, MissedDoctorsList activity) {
        this(missedDoctors, false, activity);
    }

    public MissedDoctorsAdapter(List<Customer> missedDoctors, boolean showRegion, MissedDoctorsList activity) {
        this.missedDoctors = missedDoctors;
        this.showRegion = showRegion;
        this.mActivity = activity;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(missedDoctors.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public MissedDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.missed_doctors_list_item, parent, false);
        return new MissedDoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MissedDoctorViewHolder holder, int position) {
        Customer doctor = missedDoctors.get(position);
        holder.name.setText(doctor.getCustomer_Name());
        StringBuilder details = new StringBuilder();
        for (String part : new String[]{doctor.getMDL_Number(), doctor.getSpeciality_Name(), doctor.getCategory_Name()}) {
            if (!TextUtils.isEmpty(part)) {
                if (details.length() > 0) {
                    details.append(" | ");
                }
                details.append(part);
            }
        }
        holder.details.setText(details.toString());
        if (showRegion && !TextUtils.isEmpty(doctor.getRegion_Name())) {
            holder.region.setVisibility(View.VISIBLE);
            holder.region.setText(doctor.getRegion_Name());
        } else {
            holder.region.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return missedDoctors == null ? 0 : missedDoctors.size();
    }

    public class MissedDoctorViewHolder extends RecyclerView.ViewHolder {
        final TextView name, details, region;

        MissedDoctorViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.missed_doctor_name);
            details = (TextView) view.findViewById(R.id.missed_doctor_details);
            region = (TextView) view.findViewById(R.id.missed_doctor_region);
        }
    }
}
