/*
 * Shows a list of Customer records as RecyclerView rows, each with an initial-letter icon, name,
 * detail and address lines, an optional letter header, a status label and a background colour that
 * reflects the row's flag and selection. The three-argument constructor sets the context,
 * privilege lookup and mode flags that binding and clicks read later. In add mode a tap toggles
 * the Customer's selected state in the shared list; otherwise it clears the group-doctor
 * preference. Either way the tap is then passed to the registered MyClickListener, and with no
 * listener a tap does nothing. The adapter also supplies the fast scroller's bubble letter.
 */
package com.belvotec.hidoctor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.dcr.doctorVisit.MasterFragment;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class ChemistListFragmentAdapter extends RecyclerView.Adapter<ChemistListFragmentAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Static, so one value is shared by every adapter instance.
     */
    public static  MasterFragment.viewMapInterface viewMapInterface;
    private List<Customer> chemistList;
    public Activity mcontext;
    private LayoutInflater mInflater;
    int color;
    int red;
    int green;
    int blue;
    TextView noSearchResult;
    private RecyclerView mRecyclerView;
    String geoLocationEnabled = "No";

    /**
     * Stores only the list; the context, inflater, privilege helper and mode flags keep their
     * default values.
     */
    public ChemistListFragmentAdapter(List<Customer> chemistList) {
        this.chemistList = chemistList;
    }
    boolean isFromCustomerMaster;
    RecyclerView.ViewHolder viewHolder;
    boolean isFromAddCustomerMaster;
    PrivilegeUtil privilegeUtil;
    public ChemistListFragmentAdapter(List<Customer> chemistList, Activity a, boolean isFromCustomerMaster) {
        this.chemistList = chemistList;
        mcontext = a;
        mInflater = LayoutInflater.from(mcontext);
        this.isFromCustomerMaster = isFromCustomerMaster;
        // Copies the static flag once, so later changes to
        // DoctorCustomerListFragment.isFromAddDoctor do not reach an adapter that already exists.
        isFromAddCustomerMaster = DoctorCustomerListFragment.isFromAddDoctor;
        Log.v("is_from_customer_", ""+ isFromAddCustomerMaster);
        privilegeUtil = new PrivilegeUtil(mcontext);
        geoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(chemistList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
        }

        return "";
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView icon;
        TextView name;
        TextView details;
        TextView doctor_hospital_details;
        TextView address;
        RelativeLayout parentLayout;
        RelativeLayout indicatorParentView;
        TextView indicatorTextValue;
        TextView customerStatus;
        ImageView viewmap;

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
            customerStatus=(TextView)itemView.findViewById(R.id.doctorStatus);
            viewmap = (ImageView) itemView.findViewById(R.id.viewmap);
        }

    }

    /**
     * Held per instance, so each adapter keeps its own listener.
     */
    private MyClickListener myClickListener;

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.doctors_list_item, parent, false);
        return new DoctorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DoctorsViewHolder holder, final int position) {
        if (null != chemistList && chemistList.size() > 0) {
            // The icon colour is drawn again on every bind, so a row can change colour when its
            // view is recycled or rebound.
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            // Random background colour for the initial-letter icon
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // mutate() lets this view change its colour without changing the drawable state that
            // other rows share.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
            holder.icon.setText(String.valueOf(chemistList.get(position).getCustomer_Name().charAt(0)));
            drawable.setColor(color);
            holder.name.setText(chemistList.get(position).getCustomer_Name());
            // With a category set, the details line reads "MDL | speciality | category", for
            // example "M12 | Cardio | A". Without one it shows only the MDL number.
            if (!TextUtils.isEmpty(chemistList.get(position).getCategory_Name())) {
                holder.details.setText(chemistList.get(position).getMDL_Number() + " | " + chemistList.get(position).getSpeciality_Name() + " | " + chemistList.get(position).getCategory_Name());
            } else {
                holder.details.setText(chemistList.get(position).getMDL_Number());
            }
            // Both parts must be non-empty to be joined as "Region | Area". If either is empty,
            // only the region is shown, so an area given without a region is dropped.
            if (!TextUtils.isEmpty(chemistList.get(position).getRegion_Name()) && !TextUtils.isEmpty(chemistList.get(position).getLocal_Area())) {
                holder.address.setText(chemistList.get(position).getRegion_Name() + " | " + chemistList.get(position).getLocal_Area());
            } else {
                holder.address.setText(chemistList.get(position).getRegion_Name());
            }

            if (chemistList.get(position).getCustomerNameHeader()) {
                holder.indicatorParentView.setVisibility(View.VISIBLE);
                // An "Others" header value is matched in any letter case and shown in lower case.
                if (chemistList.get(position).getCustomerNameFirstChar().equalsIgnoreCase("Others")) {
                    holder.indicatorTextValue.setText("others");
                    holder.doctor_hospital_details.setVisibility(View.GONE);
                } else {
                    holder.indicatorTextValue.setText(chemistList.get(position).getCustomerNameFirstChar());
                }
            } else {
                holder.indicatorParentView.setVisibility(View.GONE);
                holder.doctor_hospital_details.setVisibility(View.GONE);
            }
            // The hospital line is hidden on every row, whichever header branch ran above.
            holder.doctor_hospital_details.setVisibility(View.GONE);
            // Flag takes priority over selection: a flagged row stays #efefef even if it is
            // selected, selected rows get gray_non_pressed, and all others are white.
            if(chemistList.get(position).isFlag()){
                holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            }else if (chemistList.get(position).isSelected()) {
                holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.gray_non_pressed));
            }else{
                holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
            }
            Log.v("printing_parent", "" + chemistList.get(position).isSelected() + " ");
        }


        if(isFromAddCustomerMaster){
            Log.v("is_from_customer_11", ""+ isFromAddCustomerMaster);
            if(chemistList.get(position).isFlag()) {
                Log.v("is_from_customer_22", "" + isFromAddCustomerMaster);
                // In add mode a flagged row is disabled, so its click listener does not fire and
                // it cannot be toggled.
                holder.parentLayout.setEnabled(false);

            } else {
                holder.parentLayout.setEnabled(true);
            }
        }
        if(isFromCustomerMaster == true) {
            holder.customerStatus.setVisibility(View.VISIBLE);
            // Status codes map as 2 to Applied, 1 to Approved and 0 to UnApproved. Any other code
            // sets no text here.
            if (chemistList.get(position).getCustomer_Status() == 2) {
                holder.customerStatus.setText("Applied");
            } else if (chemistList.get(position).getCustomer_Status() == 1) {
                holder.customerStatus.setText("Approved");
            }else if(chemistList.get(position).getCustomer_Status() == 0){
                holder.customerStatus.setText("UnApproved");
            }

        }else {
            holder.customerStatus.setVisibility(View.GONE);
        }

        // The listener keeps the position it was bound with, so it acts on whichever Customer sat
        // at that index when the row was last bound.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // All click handling, including the selection toggle, runs only after
                // setOnItemClickListener has supplied a listener.
                if (myClickListener != null) {
                    if(isFromAddCustomerMaster){
                        Log.v("inside_click_mas", "are");
                        // The toggle changes the shared Customer object, so the next bind and the
                        // outer listener both see the new selected value.
                        if (chemistList.get(position).isSelected()) {
                            holder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
                            chemistList.get(position).setSelected(false);
                        } else {
                            chemistList.get(position).setSelected(true);
                            holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                        }
                    }else{
                        // Outside add mode a tap resets the stored group-doctor preference to an
                        // empty string before the outer listener runs.
                        PreferenceUtils.setGroupDoctor(mcontext,"");

                    }
                    myClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows.
        return (chemistList == null) ? 0 : chemistList.size();
    }

    public Customer getItemAt(int pos) {
        // No bounds check is made, so an index outside the list throws from List.get.
        return chemistList.get(pos);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
