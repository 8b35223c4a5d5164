/*
 * Shows Customer records as RecyclerView rows built from mark_doctors_list_item. Each row has a
 * random-coloured initial badge, name, MDL number, speciality, category, area, region, optional
 * hospital details, and icons for marking or viewing a location. Which extras appear depends on
 * privilege values read through PrivilegeUtil and on the stored map provider name. Row taps and
 * plot-icon taps go to a static MyClickListener, with 0 or 1 as the last argument to tell them
 * apart. Map-icon taps go to a static viewMapInterface set by bindListenerForViewMap.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class MarkDoctorsListAdapter extends RecyclerView.Adapter<MarkDoctorsListAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter{

    int red;
    int green;
    int blue;
    public List<Customer> doctorsList;
    public Context mContext;
    private LayoutInflater mInflater;
    int color;
    /**
     * Static, so the listener set through any instance serves all instances. It must be set before
     * a row or plot icon is tapped, because the click handlers call it directly.
     */
    private static MyClickListener myClickListener;
    /**
     * Static and shared by every instance; bindListenerForViewMap sets it, and a map-icon tap
     * calls it directly.
     */
    public static MasterFragment.viewMapInterface viewMapInterface;
    PrivilegeUtil privilegeUtil;
    /**
     * With the one-argument constructor, this, mContext and privilegeUtil are filled when the
     * adapter is attached to its list, before any row is bound.
     */
    String geoLocationEnabled = "No";
    TextView noSearchResult;

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            // Upper-cases the first character, so "smith" gives "S". Any exception, such as from a
            // null or empty name, gives an empty bubble.
            return Character.toString(doctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * mInflater stays null here; rows inflate from the parent's context, so binding does not need
     * it.
     */
    public MarkDoctorsListAdapter(List<Customer> doctorsList) {
        this.doctorsList = doctorsList;
    }



    public MarkDoctorsListAdapter(List<Customer> doctorsList, Activity context) {
        this.doctorsList = doctorsList;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        privilegeUtil = new PrivilegeUtil(mContext);
        // Read once, so a privilege change after construction is not seen by this adapter; the
        // value is later compared with "YES", ignoring case.
        geoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mark_doctors_list_item, parent, false);
        return new DoctorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {

        Random rnd = new Random();
       red = rnd.nextInt(126);
        green = rnd.nextInt(126);
        blue = rnd.nextInt(256);

        // Full alpha, with red and blue from 0 to 255 and green from 0 to 128, drawn fresh on
        // every bind.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(129), rnd.nextInt(256));
        GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();

        // The badge takes the name's first character as it is, without upper-casing, so "abc"
        // gives "a".
        holder.icon.setText(String.valueOf(doctorsList.get(position).getCustomer_Name().charAt(0)));
        holder.icon.setTextSize(24);
        drawable.setColor(color);

        holder.name.setText(doctorsList.get(position).getCustomer_Name());
        // Joins three fields with " | ", for example "M12 | Cardiology | A". A null field shows as
        // "null" because of string concatenation.
        holder.details.setText(doctorsList.get(position).getMDL_Number() + " | "
                + doctorsList.get(position).getSpeciality_Name() + " | " + doctorsList.get(position).getCategory_Name());
        holder.address.setText(doctorsList.get(position).getLocal_Area() + " | " + doctorsList.get(position).getRegion_Name());

        // The map icon is made visible only when the provider name is bing or google, ignoring
        // case, and the geo-location privilege is YES; this branch never hides it.
        if ((PreferenceUtils.getMapProviderName(mContext).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(mContext).equalsIgnoreCase("google")) && geoLocationEnabled.equalsIgnoreCase("YES")) {
            holder.view_map.setVisibility(View.VISIBLE);

        }

        // Header rows show the grouping indicator. The "Others" group is labelled in lower case.
        // Other groups add a second line with the hospital account number when one exists, for
        // example "A\nAcc.No : 1001".
        if(doctorsList.get(position).getCustomerNameHeader()){
            holder.indicatorParentView.setVisibility(View.VISIBLE);
            if(doctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")){
                holder.indicatorTextValue.setText("others");
            }else{
                if(!TextUtils.isEmpty(doctorsList.get(position).getHospital_Account_Number()) ){
                    holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar()+ "\n" +"Acc.No : "+ doctorsList.get(position).getHospital_Account_Number());
                }else{
                    holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar());
                }
            }
        }else{
            holder.indicatorParentView.setVisibility(View.GONE);
        }
        if(new PrivilegeUtil(mContext).GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")){
            // A hospital named "Others" hides the organisation line. Otherwise the line shows the
            // hospital name, followed by " | Acc.No : " and the number when one exists.
            if(doctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others")){
                holder.doctor_hospital_details.setVisibility(View.GONE);
            }else{
                holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty( doctorsList.get(position).getHospital_Account_Number())) {
                    holder.doctor_hospital_details.setText(doctorsList.get(position).getHospital_Name() + " | " + "Acc.No : " +doctorsList.get(position).getHospital_Account_Number());
                }else{
                    holder.doctor_hospital_details.setText(doctorsList.get(position).getHospital_Name());
                }
            }

        }else{
            holder.doctor_hospital_details.setVisibility(View.GONE);
        }

       if (privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_PLOT_LOCATION.name()).equalsIgnoreCase("YES")) {
           holder.doctor_img1.setVisibility(View.VISIBLE);
       } else {
           holder.doctor_img1.setVisibility(View.GONE);
       }
        // Passes 1 as the last argument, so the listener can tell a plot-icon tap from a row tap,
        // which passes 0.
        holder.doctor_img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myClickListener.onItemClick(doctorsList, position, v, 1);
            }
        });
        holder.view_map.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time to look up the customer and region
                // codes.
                viewMapInterface.checkForLatLng(doctorsList.get(position).getCustomer_Code(), doctorsList.get(position).getRegion_Code(), position);
            }
        });
        // The pointer is visible in both cases; only its image differs: edit for flagged
        // customers, add for the rest.
        if(doctorsList.get(position).isFlag()){
            holder.locationPointer.setVisibility(View.VISIBLE);
            holder.locationPointer.setImageResource(R.mipmap.ic_edit_location_black_24dp);
        }else{
            holder.locationPointer.setVisibility(View.VISIBLE);
            holder.locationPointer.setImageResource(R.mipmap.ic_add_location_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        return doctorsList == null ? 0 : doctorsList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mContext == null) {
            mContext = recyclerView.getContext();
            privilegeUtil = new PrivilegeUtil(mContext);
            geoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        }
    }

    public static void bindListenerForViewMap(MasterFragment.viewMapInterface myClickListener) {
        viewMapInterface = myClickListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position.
        return position;
    }

    public interface MyClickListener {
        void onItemClick(List<Customer> doctorsList, int position, View v, int flagDetailClick);
    }

    public class DoctorsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView icon, name, details, address, doctor_hospital_details;
        ImageView doctor_img1, locationPointer, view_map;
        RelativeLayout parentLayout,indicatorParentView;
        TextView indicatorTextValue;
        ImageView uploadMarkLocationIv;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
            locationPointer = (ImageView) itemView.findViewById(R.id.doctor_img);
            doctor_img1 = (ImageView) itemView.findViewById(R.id.doctor_img1);
            view_map = (ImageView) itemView.findViewById(R.id.view_map);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            indicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
            doctor_hospital_details = (TextView) itemView.findViewById(R.id.doctor_hospital_details);
            indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition reads the position at tap time rather than a value captured at
            // bind time; 0 marks a whole-row tap.
            myClickListener.onItemClick(doctorsList, getLayoutPosition(), view, 0);
        }
    }
}
