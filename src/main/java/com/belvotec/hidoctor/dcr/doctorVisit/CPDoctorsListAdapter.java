/*
 * Shows a list of CPDoctors records as rows of the doctors_list_item layout in a RecyclerView, and
 * supplies the fast scroller's bubble letter. onBindViewHolder fills each cached DoctorsViewHolder
 * with an initial badge on a random colour, the name, details, address, an optional group header
 * and an optional organisation line. It reads privilege values and the map provider preference
 * through mcontext. Row taps go to the static MyClickListener unless the item's flag is set, and
 * map-icon taps go to the static viewMapInterface. Both static hooks are shared by every adapter
 * instance and must be set before rows are tapped.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

import android.app.Activity;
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
import com.belvotec.hidoctor.models.CPDoctors;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class CPDoctorsListAdapter extends RecyclerView.Adapter<CPDoctorsListAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Static, so a listener set through any instance replaces it for all adapters; while it is
     * null, row taps do nothing.
     */
    private static MyClickListener myClickListener;
    private LayoutInflater mInflater;
    private List<CPDoctors> cpDoctorsList;
    TextView noSearchResult;
    int color, red, blue, green;
    public Activity mcontext;
    private RecyclerView mRecyclerView;
    public static MasterFragment.viewMapInterface viewMapInterface;
    RecyclerView.ViewHolder viewHolder;
    PrivilegeUtil privilegeUtil;
    /**
     * Stays "No" when the one-argument constructor is used, which keeps the map icon hidden; only
     * a case-insensitive "YES" turns the icon on.
     */
    String geoLocationEnabled = "No";
    /**
     * Leaves mcontext and mInflater unset, so only the list is filled in.
     */
    public CPDoctorsListAdapter(List<CPDoctors> cpDoctorsList) {
        this.cpDoctorsList = cpDoctorsList;
    }

    /**
     * Reads the geo-location-mandatory privilege once here rather than on each bind.
     */
    public CPDoctorsListAdapter(List<CPDoctors> cpDoctorsList, Activity mcontext) {
        this.cpDoctorsList = cpDoctorsList;
        this.mcontext = mcontext;
        this.mInflater = LayoutInflater.from(mcontext);
        privilegeUtil = new PrivilegeUtil(mcontext);
        geoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());

    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Any failure, such as a null or empty name or a bad position, yields an empty bubble
        // instead of an exception; for "smith" the bubble shows "S".
        try {
            return Character.toString(this.cpDoctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        // Writes the static field, so the listener takes effect for every instance.
        this.myClickListener = myClickListener;
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list_item, parent, false);
        return new DoctorsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        if (cpDoctorsList != null && cpDoctorsList.size() > 0) {
            // A new colour is drawn on every bind, so a row's badge colour changes each time it is
            // rebound or scrolled back into view.
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate gives this row's background its own state, so setColor does not recolour
            // other rows that share the same drawable.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
            // The badge uses the name's first character as stored, unlike the bubble, which
            // upper-cases it.
            holder.icon.setText(String.valueOf(cpDoctorsList.get(position).getCustomer_Name().charAt(0)));
            drawable.setColor(color);
            holder.name.setText(cpDoctorsList.get(position).getCustomer_Name());
            // An empty or null category shows as "NA", for example "M1 | Cardiology | NA".
            if (!TextUtils.isEmpty(cpDoctorsList.get(position).getCategory_Name())) {
                holder.details.setText(cpDoctorsList.get(position).getMDL_Number() + " | " + cpDoctorsList.get(position).getSpeciality_Name() + " | " + cpDoctorsList.get(position).getCategory_Name());
            } else {
                holder.details.setText(cpDoctorsList.get(position).getMDL_Number() + " | " + cpDoctorsList.get(position).getSpeciality_Name() + " | " + "NA");
            }

            // The icon is made visible only when the provider is bing or google and the geo
            // privilege is YES.
            if((PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("google")) && geoLocationEnabled.equalsIgnoreCase("YES")){
                holder.viewmap.setVisibility(View.VISIBLE);
            }

            holder.address.setText(cpDoctorsList.get(position).getLocal_Area() + " | " + cpDoctorsList.get(position).getRegion_Name());


            // Header rows open a group; the group key from getCustomerNameFirstChar is shown, with
            // the account number on a second line when one exists.
            if (cpDoctorsList.get(position).getCustomerNameHeader()) {
                holder.indicatorParentView.setVisibility(View.VISIBLE);
                // The "Others" group gets a lowercase label and no hospital line.
                if (cpDoctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")) {
                    holder.indicatorTextValue.setText("others");
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                } else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(cpDoctorsList.get(position).getHospital_Account_Number())) {
                        holder.indicatorTextValue.setText(cpDoctorsList.get(position).getCustomerNameFirstChar() + "\nAcc.No : " + cpDoctorsList.get(position).getHospital_Account_Number());
                        holder.doctor_hospital_details.setText(cpDoctorsList.get(position).getCustomerNameFirstChar() + " | " + "Acc.No : " + cpDoctorsList.get(position).getHospital_Account_Number());
                    } else {
                        holder.indicatorTextValue.setText(cpDoctorsList.get(position).getCustomerNameFirstChar());
                        holder.doctor_hospital_details.setText(cpDoctorsList.get(position).getCustomerNameFirstChar());

                    }
                }
            } else {
                holder.indicatorParentView.setVisibility(View.GONE);
            }

            // The organisation privilege is read on every bind. Its branches below set the
            // hospital line's visibility in every case, so they override what the header block
            // chose.
            PrivilegeUtil privilageUtil = new PrivilegeUtil(mcontext);
            String canExit = privilageUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());

            if (canExit.equalsIgnoreCase("YES")) {
                // Here the text comes from the hospital name, for example "City Care | Acc.No :
                // 123" when an account number exists.
                if (cpDoctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others")) {
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                } else {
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
        }

        // The handler keeps the position from this bind and re-reads the item at tap time,
        // ignoring taps on flagged items.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    CPDoctors item = getItemAt(position);
                    if (!item.isFlag()) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            }
        });

        holder.viewmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the customer and region codes with the row position; viewMapInterface
                // must have been set through bindListenerForViewMap first.
                viewMapInterface.checkForLatLng(cpDoctorsList.get(position).getCustomer_Code(),cpDoctorsList.get(position).getRegion_Code() ,position);
            }
        });

        // Flagged items get a light grey background and others are reset to transparent, which
        // clears any grey left on a recycled row.
        if (getItemAt(position).isFlag()) {
            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));

        } else {
            holder.parentLayout.setBackgroundColor(0);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return cpDoctorsList == null ? 0 : cpDoctorsList.size();
    }

    /**
     * Throws for a position outside the list, as List.get does.
     */
    public CPDoctors getItemAt(int pos) {
        return cpDoctorsList.get(pos);
    }

    /**
     * Returns the live list the adapter binds from, not a copy.
     */
    public List<CPDoctors> getListItemAt() {
        return cpDoctorsList;
    }

    public static interface MyClickListener {
        public void onItemClick(int position, View v);
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Looks up each row's views once at creation, so binds only set their content.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {

        TextView icon, name, details, address, indicatorTextValue,doctor_hospital_details;
        ImageView viewmap;
        RelativeLayout parentLayout, indicatorParentView;

        public DoctorsViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.doctor_icon);
            name = (TextView) itemView.findViewById(R.id.doctor_name);
            details = (TextView) itemView.findViewById(R.id.doctor_details);
            doctor_hospital_details = (TextView) itemView.findViewById(R.id.doctor_hospital_details);
            address = (TextView) itemView.findViewById(R.id.doctor_address);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            indicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValue = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
            viewmap = (ImageView) itemView.findViewById(R.id.viewmap);
        }
    }

    /**
     * Static, so the callback set here serves every adapter instance until it is replaced.
     */
    public static void bindListenerForViewMap(MasterFragment.viewMapInterface viewMap){
        viewMapInterface = viewMap;
    }
}
