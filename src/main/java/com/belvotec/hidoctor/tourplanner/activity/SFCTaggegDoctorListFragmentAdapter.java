package com.belvotec.hidoctor.tourplanner.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;

import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;

/**
 * Adapter for the doctors tagged to the planned SFC places. Each row shows a letter badge, the doctor details, an optional
 * organisation group header and line, and a select icon driven by isFlag(); rows already in the
 * plan are greyed. Clicks are passed by position to the listener.
 */
public class SFCTaggegDoctorListFragmentAdapter extends RecyclerView.Adapter<SFCTaggegDoctorListFragmentAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    public Activity mcontext;
    private List<SFCDoctors> doctorsList;
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    private MyClickListener myClickListener;
    private final boolean showOrganisation;

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public SFCTaggegDoctorListFragmentAdapter(List<SFCDoctors> doctorsList, Activity mContext) {
        this.doctorsList = doctorsList;
        this.mcontext = mContext;
        final Resources res = mcontext.getResources();
        PHOTO_TEXT_BACKGROUND_COLORS = res.getIntArray(R.array.contacts_text_background_colors);
        showOrganisation = new PrivilegeUtil(mcontext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES");
    }

    public void setOnItemClickListener(MyClickListener clickListener) {
        myClickListener = clickListener;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(doctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_all_doctor_list_items, parent, false);
        return new DoctorsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        SFCDoctors doctor = doctorsList.get(position);
        int backgroundColor = PHOTO_TEXT_BACKGROUND_COLORS[position % PHOTO_TEXT_BACKGROUND_COLORS.length];
        String name = doctor.getCustomer_Name() == null ? "" : doctor.getCustomer_Name().trim();
        holder.doctorIcon.setTextAndBackgroundColor(name.isEmpty() ? "" : String.valueOf(name.charAt(0)), backgroundColor, mcontext.getResources().getDimensionPixelSize(R.dimen.status));
        holder.doctorName.setText(name);
        holder.doctorDetails.setText(text(doctor.getMDL_Number()) + " | " + text(doctor.getSpeciality_Name()) + " | " + text(doctor.getCategory_Name()));
        holder.doctorAddress.setText(text(doctor.getRegion_Name()));

        if (showOrganisation && doctor.getCustomerNameHeader()) {
            holder.indicatorParentView.setVisibility(View.VISIBLE);
            if ("Others".equalsIgnoreCase(doctor.getCustomerNameFirstChar()))
                holder.indicatorTextValue.setText("others");
            else if (!TextUtils.isEmpty(doctor.getHospital_Account_Number()))
                holder.indicatorTextValue.setText(doctor.getCustomerNameFirstChar() + "\nAcc.No : " + doctor.getHospital_Account_Number());
            else
                holder.indicatorTextValue.setText(doctor.getCustomerNameFirstChar());
        } else {
            holder.indicatorParentView.setVisibility(View.GONE);
        }

        if (showOrganisation && !TextUtils.isEmpty(doctor.getHospital_Name()) && !doctor.getHospital_Name().equalsIgnoreCase("Others")) {
            holder.doctor_hospital_details.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(doctor.getHospital_Account_Number())) {
                holder.doctor_hospital_details.setText(doctor.getHospital_Name() + " | Acc.No : " + doctor.getHospital_Account_Number());
            } else {
                holder.doctor_hospital_details.setText(doctor.getHospital_Name());
            }
        } else {
            holder.doctor_hospital_details.setVisibility(View.GONE);
        }

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (myClickListener != null)
                    myClickListener.onItemClick(position, v);
            }
        });
        if (doctor.isAlreadySelected()) {
            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            holder.selectIcon.setImageResource(R.mipmap.ic_selected_two);
        } else {
            holder.parentLayout.setBackgroundResource(R.color.white);
            holder.selectIcon.setImageResource(doctor.isFlag() ? R.mipmap.ic_selected_two : R.mipmap.ic_plus_unselect);
        }
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }

    @Override
    public int getItemCount() {
        return (doctorsList == null ? 0 : doctorsList.size());
    }

    public SFCDoctors getItemAt(int position) {
        return doctorsList.get(position);
    }

    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView doctorDetails;
        TextView doctorAddress;
        CircularView doctorIcon;
        TextView doctorName;
        View parentLayout;
        ImageView selectIcon;
        TextView indicatorTextValue;
        View indicatorParentView;
        TextView doctor_hospital_details;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            doctorDetails = (TextView) itemView.findViewById(R.id.doctor_details);
            doctorAddress = (TextView) itemView.findViewById(R.id.doctor_address);
            doctorIcon = (CircularView) itemView.findViewById(R.id.doctor_icon);
            doctorName = (TextView) itemView.findViewById(R.id.doctor_name);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            selectIcon = (ImageView) itemView.findViewById(R.id.select_UnselectIcon);
            indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
            indicatorParentView = itemView.findViewById(R.id.nameIndicatorParentView);
            doctor_hospital_details = (TextView) itemView.findViewById(R.id.doctor_hospital_details);
        }
    }
}
