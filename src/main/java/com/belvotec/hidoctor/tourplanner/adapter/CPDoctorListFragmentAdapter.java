/*
 * Feeds a RecyclerView of CPDoctors, one row per list element, and gives the fast scroller a
 * letter for each position. Each bound row shows a coloured initial, the name, a details line, the
 * region, an optional letter header, an optional hospital line and a selected or unselected icon
 * taken from isFlag. Row taps go to a single listener held in a static field. Colours and context
 * come either from the Activity constructor or, for the list-only constructor, from
 * onAttachedToRecyclerView, which must run before binding.
 */
package com.belvotec.hidoctor.tourplanner.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvotec.hidoctor.CircularView;
import com.belvotec.hidoctor.CustomFontTextView;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;

public class CPDoctorListFragmentAdapter extends RecyclerView.Adapter<CPDoctorListFragmentAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    public Context mcontext;
    private List<CPDoctors> cpDoctorsList;
    RecyclerView.ViewHolder viewHolder;
    TextView noSearchResult;
    private LayoutInflater mInflater;
    private int[] PHOTO_TEXT_BACKGROUND_COLORS;
    /**
     * Static, so it is shared by every adapter instance: setting it on one replaces the listener
     * for all, and it stays set until it is replaced.
     */
    private static MyClickListener myClickListener;
    private RecyclerView mRecyclerView;

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            String firstChar = cpDoctorsList.get(pos).getCustomer_Name().toUpperCase();
            return Character.toString(firstChar.charAt(0));
        } catch (Exception e) {
            return "";
        }

    }

    public void setOnItemClickListener(MyClickListener clickListener) {
        myClickListener = clickListener;
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }

    public CPDoctorListFragmentAdapter(List<CPDoctors> customerList, Activity mContext) {
        this.cpDoctorsList = customerList;
        this.mcontext = mContext;
        mInflater = LayoutInflater.from(mContext);
        // Binding needs mcontext and these colors; the list-only constructor leaves them to
        // onAttachedToRecyclerView.
        final Resources res = mcontext.getResources();
        PHOTO_TEXT_BACKGROUND_COLORS = res.getIntArray(R.array.contacts_text_background_colors);
    }

    public CPDoctorListFragmentAdapter(List<CPDoctors> customerList) {
        this.cpDoctorsList = customerList;
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated from the parent's context, so this does not depend on mInflater, which
        // only the Activity constructor sets.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tp_all_doctor_list_items, parent, false);
        return new DoctorsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CPDoctorListFragmentAdapter.DoctorsViewHolder holder, final int position) {

        // Text fields are filled only when the list is non-null and non-empty.
        if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
            CPDoctors doctors = cpDoctorsList.get(position);
            // Colours cycle by position: with a palette of five colours, position 7 takes index 7
            // % 5 = 2.
            int backgroundColor = PHOTO_TEXT_BACKGROUND_COLORS[position % PHOTO_TEXT_BACKGROUND_COLORS.length];
            holder.doctorIcon.setTextAndBackgroundColor(String.valueOf(doctors.getCustomer_Name().trim().charAt(0)), backgroundColor, mcontext.getResources().getDimensionPixelSize(R.dimen.status));
            holder.doctorName.setText(cpDoctorsList.get(position).getCustomer_Name().trim());
            // Details read MDL number, speciality and category, separated by " | ".
            holder.doctorDetails.setText(cpDoctorsList.get(position).getMDL_Number().trim() + " | " + cpDoctorsList.get(position).getSpeciality_Name().trim() + " | " + cpDoctorsList.get(position).getCategory_Name().trim());
            holder.doctorAddress.setText(cpDoctorsList.get(position).getRegion_Name().trim());
            // A row flagged as a name header shows the letter header: the group named Others shows
            // as lowercase "others"; any other letter is followed by a new line with the hospital
            // account number when one is present.
            if (cpDoctorsList.get(position).getCustomerNameHeader()) {
                holder.indicatorParentView.setVisibility(View.VISIBLE);
                if (cpDoctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others"))
                    holder.indicatorTextValue.setText("others");
                else if (!TextUtils.isEmpty(cpDoctorsList.get(position).getHospital_Account_Number()))
                    holder.indicatorTextValue.setText(cpDoctorsList.get(position).getCustomerNameFirstChar() + "\nAcc.No : " + cpDoctorsList.get(position).getHospital_Account_Number());
                else
                    holder.indicatorTextValue.setText(cpDoctorsList.get(position).getCustomerNameFirstChar());
            } else {
                holder.indicatorParentView.setVisibility(View.GONE);
            }
        }

        // The hospital line appears only when the SHOW_ORGANISATION_IN_CUSTOMER privilege equals
        // YES, ignoring case, and the hospital is not named Others; the account number is appended
        // after " | Acc.No : " when it is non-empty.
        if (new PrivilegeUtil(mcontext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")) {
            if (cpDoctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others"))
                holder.doctor_hospital_details.setVisibility(View.GONE);
            else {
                holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cpDoctorsList.get(position).getHospital_Account_Number())) {
                    holder.doctor_hospital_details.setText(cpDoctorsList.get(position).getHospital_Name() + " | Acc.No : " + cpDoctorsList.get(position).getHospital_Account_Number());
                } else {
                    holder.doctor_hospital_details.setText(cpDoctorsList.get(position).getHospital_Name());
                }
            }
        } else {
            holder.doctor_hospital_details.setVisibility(View.GONE);
        }

        // The listener captures the position at bind time and reads the static listener on each
        // tap, so a listener set later still receives clicks.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (myClickListener != null)
                    myClickListener.onItemClick(position, v);
            }
        });
        // The icon reflects isFlag as it was when the row was bound.
        if (getItemAt(position).isFlag()) {
            holder.selectIcon.setImageResource(R.mipmap.ic_selected_two);
        } else {
            holder.selectIcon.setImageResource(R.mipmap.ic_plus_unselect);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (cpDoctorsList == null ? 0 : cpDoctorsList.size());
    }

    public CPDoctors getItemAt(int position) {
        return cpDoctorsList.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Fills in only what the list-only constructor left unset, so an Activity passed to the
        // other constructor is kept.
        if (mcontext == null) {
            mcontext = recyclerView.getContext();
            PHOTO_TEXT_BACKGROUND_COLORS = mcontext.getResources().getIntArray(R.array.contacts_text_background_colors);
        }
    }

    /**
     * Inner holder whose annotated fields are filled by ButterKnife.bind in the constructor
     * through the matching ViewBinder; the field names must match the ones that binder assigns.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.doctor_details)
        CustomFontTextView doctorDetails;
        @Bind(R.id.doctor_address)
        CustomFontTextView doctorAddress;
        @Bind(R.id.doctor_icon)
        CircularView doctorIcon;
        @Bind(R.id.doctor_name)
        CustomFontTextView doctorName;
        @Bind(R.id.parent_layout)
        RelativeLayout parentLayout;
        @Bind(R.id.select_UnselectIcon)
        ImageView selectIcon;
        @Bind(R.id.indicatorTextValueView)
        TextView indicatorTextValue;
        @Bind(R.id.nameIndicatorParentView)
        RelativeLayout indicatorParentView;
        @Bind(R.id.doctor_hospital_details)
        TextView doctor_hospital_details;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
