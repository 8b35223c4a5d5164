/*
 * Fills a RecyclerView with TPDoctors rows, binding each doctor's initial, name, details, address
 * and optional header and organisation lines into doctors_list_item views, and gives the fast
 * scroller the first letter of a row's name. The two-argument constructor reads the
 * add-from-master mode from TPFragment and the geo-location privilege once; onBindViewHolder
 * combines them with the map provider preference and per-item flags. Row taps go to the static
 * MyClickListener and map-button taps to the static viewMapInterface, which bindListenerForViewMap
 * must set before any map button is tapped. Flagged rows are shaded and ignore taps, while in add
 * mode a tap toggles the row's select state.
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
import com.belvotec.hidoctor.models.TPDoctors;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class TPDoctorsListAdapter extends RecyclerView.Adapter<TPDoctorsListAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    public Activity mcontext;
    private List<TPDoctors> tpDoctorsList;
    private LayoutInflater mInflater;
    RecyclerView.ViewHolder viewHolder;
    private RecyclerView mRecyclerView;
    TextView noSearchResult;
    /**
     * Static, so one listener is shared by every adapter instance and each call to
     * setOnItemClickListener replaces it for all of them.
     */
    private static MyClickListener myClickListener;
    /**
     * Static and shared across instances; assigned only through bindListenerForViewMap and called
     * from each row's map button.
     */
    public static MasterFragment.viewMapInterface viewMapInterface;
    PrivilegeUtil privilegeUtil1;
    /**
     * Copied from TPFragment.isFromAddDoctor once in the two-argument constructor, so later
     * changes to that flag do not reach an existing adapter.
     */
    boolean isFromAddCustomerMaster = false;
    /**
     * Stays "No" unless the two-argument constructor replaces it with the privilege value, which
     * onBindViewHolder compares case-insensitively with "YES".
     */
    String geoLocationEnabled = "No";

    /**
     * Sets only the list; mcontext, mInflater and the privilege-based fields keep their defaults.
     */
    public TPDoctorsListAdapter(List<TPDoctors> list) {
        tpDoctorsList = list;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Upper-cases the name and takes its first character, so "ramesh" gives "R"; a null or
        // empty name or a bad position throws, and the catch turns that into an empty bubble.
        try {
            return Character.toString(tpDoctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0)
            );
        } catch (Exception e) {
            return "";
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    /**
     * Looks up each child view once per inflated row so binding does not search the layout again.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {

        TextView icon;
        TextView name;
        TextView details;
        TextView doctor_hospital_details, address;
        RelativeLayout parentLayout;
        RelativeLayout indicatorParentView;
        TextView indicatorTextValue;
        ImageView doctor_map_icon,doctor_map_icon_without_latlng,viewmap;

        public DoctorsViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.doctor_icon);
            name = view.findViewById(R.id.doctor_name);
            details = view.findViewById(R.id.doctor_details);
            doctor_hospital_details = view.findViewById(R.id.doctor_hospital_details);
            address=view.findViewById(R.id.doctor_address);
            parentLayout=view.findViewById(R.id.parent_layout);
            doctor_map_icon=view.findViewById(R.id.mapMarker);
            doctor_map_icon_without_latlng=view.findViewById(R.id.mapMarkerwihtoutLatlong);
            indicatorParentView=view.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValue=view.findViewById(R.id.indicatorTextValueView);
            viewmap=view.findViewById(R.id.viewmap);

        }
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }


    public TPDoctorsListAdapter(List<TPDoctors> list, Activity mcontext) {
        this.tpDoctorsList = list;
        this.mcontext = mcontext;
        mInflater = LayoutInflater.from(mcontext);

        isFromAddCustomerMaster = TPFragment.isFromAddDoctor;
        privilegeUtil1= new PrivilegeUtil(mcontext);
        // The privilege is read once here, not per bind, so a change to it only applies to
        // adapters created afterwards.
        geoLocationEnabled = privilegeUtil1.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
    }

    @Override
    public TPDoctorsListAdapter.DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list_item, parent, false);
        return new DoctorsViewHolder(view);
    }
    int red,blue,green;

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        // With a null or empty list no text is set, but the click listeners and background logic
        // below still run.
        if (tpDoctorsList != null && tpDoctorsList.size() > 0) {
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            // A fresh random colour is picked on every bind, so the same row can change colour
            // when it scrolls back into view.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            // mutate() gives this view its own drawable state, so setting the colour does not
            // recolour other rows sharing the same background.
            GradientDrawable gradientDrawable = (GradientDrawable) holder.icon.getBackground().mutate();
            // The initial is the first character as stored, not upper-cased; a null or empty name
            // leaves the circle blank.
            holder.icon.setText(TextUtils.isEmpty(tpDoctorsList.get(position).getCustomer_Name()) ? "" : String.valueOf(tpDoctorsList.get(position).getCustomer_Name().charAt(0)));
            gradientDrawable.setColor(color);
            holder.name.setText(tpDoctorsList.get(position).getCustomer_Name());
            // Builds "MDL | speciality | category", using "NA" for an empty category, for example
            // "123 | Cardiology | NA".
            if(!TextUtils.isEmpty(tpDoctorsList.get(position).getCategory_Name())) {
                holder.details.setText(tpDoctorsList.get(position).getMDL_Number() + " | " + tpDoctorsList.get(position).getSpeciality_Name() + " | " + tpDoctorsList.get(position).getCategory_Name());
            }else{
                holder.details.setText(tpDoctorsList.get(position).getMDL_Number() + " | " + tpDoctorsList.get(position).getSpeciality_Name() + " | " + "NA");
            }
            // The map button is made visible only when the provider is bing or google and the
            // geo-location privilege is YES.
            if (PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("google")) {

                if (geoLocationEnabled.equalsIgnoreCase("YES")) {
                    holder.viewmap.setVisibility(View.VISIBLE);
                }

            }


            // Writes "NA" back into the model, so every later reader of this item sees "NA"
            // instead of an empty area or region.
            if (TextUtils.isEmpty(tpDoctorsList.get(position).getLocal_Area())){
                tpDoctorsList.get(position).setLocalArea("NA");
            }
            if (TextUtils.isEmpty(tpDoctorsList.get(position).getRegion_Name())){
                tpDoctorsList.get(position).setRegion_Name("NA");
            }
            holder.address.setText(tpDoctorsList.get(position).getLocal_Area()+ " | "+tpDoctorsList.get(position).getRegion_Name());

            holder.doctor_map_icon.setVisibility(View.GONE);
            holder.doctor_map_icon_without_latlng.setVisibility(View.GONE);

            // Header rows show the group key; the "Others" group shows "others" and hides the
            // organisation line, while key "A" with account "99" shows "A\nAcc.No : 99" in the
            // indicator and "A | Acc.No : 99" below it.
            if(tpDoctorsList.get(position).getCustomerNameHeader()){
                holder.indicatorParentView.setVisibility(View.VISIBLE);
                if(tpDoctorsList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")){
                    holder.indicatorTextValue.setText("others");
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                }else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(tpDoctorsList.get(position).getHospital_Account_Number())){
                        holder.indicatorTextValue.setText(tpDoctorsList.get(position).getCustomerNameFirstChar()+"\n"+"Acc.No : "+tpDoctorsList.get(position).getHospital_Account_Number());
                        holder.doctor_hospital_details.setText(tpDoctorsList.get(position).getCustomerNameFirstChar()+" | "+"Acc.No : "+tpDoctorsList.get(position).getHospital_Account_Number());
                    }else{
                        holder.indicatorTextValue.setText(tpDoctorsList.get(position).getCustomerNameFirstChar());
                        holder.doctor_hospital_details.setText(tpDoctorsList.get(position).getCustomerNameFirstChar());

                    }

                }

            }else {
                holder.indicatorParentView.setVisibility(View.GONE);
            }

            // Read on every bind; whichever branch runs, this block overrides the visibility and
            // text the header block just gave the organisation line.
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
            String hospital_need_key = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name());
            if(hospital_need_key.equalsIgnoreCase("YES")){

                // With the privilege on, a hospital named "Others" hides the line; any other
                // hospital shows its name, followed by " | Acc.No : " and the account number when
                // one is present.
                if(tpDoctorsList.get(position).getHospital_Name().equalsIgnoreCase("Others")){
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                }else {
                    holder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(tpDoctorsList.get(position).getHospital_Account_Number())) {
                        holder.doctor_hospital_details.setText(tpDoctorsList.get(position).getHospital_Name()+" | "+"Acc.No : "+tpDoctorsList.get(position).getHospital_Account_Number());
                    }else{
                        holder.doctor_hospital_details.setText(tpDoctorsList.get(position).getHospital_Name());
                    }
                }
            } else {
                holder.doctor_hospital_details.setVisibility(View.GONE);

            }

        }

        // The click handler captures the position from bind time and passes that row's customer
        // code, region code and position to the shared viewMapInterface.
        holder.viewmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMapInterface.checkForLatLng(tpDoctorsList.get(position).getCustomer_Code(),tpDoctorsList.get(position).getRegion_Code(),position);
            }
        });

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing without a listener or on a flagged item; in add mode they toggle
                // select and repaint at once, otherwise they clear the group doctor preference
                // before notifying the listener.
                if (myClickListener != null && !getItemAt(position).isFlag()) {

                 if (isFromAddCustomerMaster){
                        if (tpDoctorsList.get(position).isSelect()) {
                            tpDoctorsList.get(position).setSelect(false);
                            holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
                        } else {
                            tpDoctorsList.get(position).setSelect(true);
                            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                        }
                    } else {
                        PreferenceUtils.setGroupDoctor(mcontext, "");
                    }

                    myClickListener.onItemClick(position, v);
                }
            }
        });

        // The background is reset on every bind because views are recycled: flagged rows are
        // shaded, others transparent, and in add mode white or shaded according to select.
        if (getItemAt(position).isFlag()) {
            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
    } else {
             holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);

            if(isFromAddCustomerMaster){
                if (getItemAt(position).isSelect()){
                    holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                } else {
                    holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
                }

            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView binds nothing.
        return (tpDoctorsList == null) ? 0 : tpDoctorsList.size();
    }

    /**
     * No bounds check; an out-of-range position throws from the list.
     */
    public TPDoctors getItemAt(int position) {
        return tpDoctorsList.get(position);
    }

    /**
     * Returns the list the adapter holds, so changes made through it change what the adapter shows
     * once it is notified.
     */
    public List<TPDoctors> getListItemAt() {
        return tpDoctorsList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
    /**
     * Sets the static field shared by every adapter instance; it must be called before any row's
     * map button is tapped.
     */
    public static void bindListenerForViewMap(MasterFragment.viewMapInterface iviewMapInterface) {
        viewMapInterface=iviewMapInterface;
    }
}
