/*
 * Shows a list of Customer records as RecyclerView rows. Each row gets a random-coloured initial
 * badge, the name, two detail lines, an optional group header, an optional organisation line, a
 * background that reflects selection, and an approval status on customer-master screens. Row
 * clicks go to the static MyClickListener and map-icon clicks go to the static viewMapInterface,
 * so the listener set last serves every instance. Binding needs the three-argument constructor,
 * because onBindViewHolder reads mcontext and geoLocationEnabled, and the one-argument constructor
 * leaves both unset. Selection is stored on the Customer objects themselves, so toggling a row
 * changes the caller's list.
 */
package com.belvotec.hidoctor.dcr.doctorVisit;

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

import com.belvotec.hidoctor.DoctorCustomerListFragment;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.List;
import java.util.Random;

public class DoctorsOrCustomerAdapter extends RecyclerView.Adapter<DoctorsOrCustomerAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {

    /**
     * Static field written through an instance setter, so every adapter instance shares the most
     * recently registered listener.
     */
    private static MyClickListener myClickListener;
    private List<Customer> doctorsList;
    private LayoutInflater mInflater;
    public Activity mcontext;
    TextView noSearchResult;
    private RecyclerView mRecyclerView;
    int red;
    int blue;
    int green;
    int color;
    RecyclerView.ViewHolder viewHolder;
    /**
     * Stays "No" until the three-argument constructor reads the privilege, and the map icon is
     * shown only when the value equals "YES" ignoring case.
     */
    String geoLocationEnabled="No";
    PrivilegeUtil privilegeUtil1;
    /**
     * Static map callback, set through bindListenerForViewMap and shared by every instance; it
     * must be bound before any map icon is tapped.
     */
    public static MasterFragment.viewMapInterface viewMapInterface;
    boolean isFromCustomerMaster;
    boolean isFromAddCustomerMaster;
    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(doctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }

    public DoctorsOrCustomerAdapter(List<Customer> doctotorsList) {
        this.doctorsList = doctotorsList;
    }

    public DoctorsOrCustomerAdapter(List<Customer> doctotorsList, Activity mcontext, boolean isFromCustomerMaster) {
        this.doctorsList = doctotorsList;
        this.mcontext = mcontext;
        this.mInflater = LayoutInflater.from(mcontext);
        this.isFromCustomerMaster = isFromCustomerMaster;
        // Copied once from the fragment's static flag at construction, so a later change to that
        // flag does not reach an existing adapter.
        isFromAddCustomerMaster=DoctorCustomerListFragment.isFromAddDoctor;
        Log.v("is_from_customer_",isFromAddCustomerMaster+"");
        privilegeUtil1 = new PrivilegeUtil(this.mcontext);
        // Read once here and reused for every bind, instead of querying the privilege per row.
        geoLocationEnabled = privilegeUtil1.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());

    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.doctors_list_item, viewGroup, false);
        return new DoctorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder viewHolder, final int i) {
        // Guards only the main binding block; the mode blocks further down still index
        // doctorsList.get(i).
        if (doctorsList != null && doctorsList.size() > 0) {
            Random random = new Random();

            red = random.nextInt(256);
            green = random.nextInt(256);
            blue = random.nextInt(256);
            // for default alpha assign 255
            int argb = Color.argb(255, random.nextInt(256), random.nextInt(256),
                    random.nextInt(256));

            // mutate() gives this icon its own drawable state; without it, setColor could recolour
            // every badge that shares the same background resource.
            GradientDrawable bgShape = (GradientDrawable) viewHolder.icon.getBackground().mutate();

            // Uses the raw first character without uppercasing, so an empty name throws
            // StringIndexOutOfBoundsException here.
            viewHolder.icon.setText(String.valueOf(doctorsList.get(i).getCustomer_Name().charAt
                    (0)));
            bgShape.setColor(argb);
            viewHolder.name.setText(doctorsList.get(i).getCustomer_Name());
            viewHolder.details.setText(doctorsList.get(i).getMDL_Number() + " | " + doctorsList.get(i).getSpeciality_Name() + " | " + doctorsList.get(i).getCategory_Name());
            viewHolder.address.setText(doctorsList.get(i).getLocal_Area() + " | " + doctorsList.get(i).getRegion_Name());
            //for sub header view
                if (doctorsList.get(i).getCustomerNameHeader()) {
                    viewHolder.indicatorParentView.setVisibility(View.VISIBLE);
                    if (doctorsList.get(i).getCustomerNameFirstChar().equalsIgnoreCase("Others")) {
                        viewHolder.indicatorTextValue.setText("others");
                        viewHolder.doctor_hospital_details.setVisibility(View.GONE);
                    }else{
                        if (!TextUtils.isEmpty(doctorsList.get(i).getHospital_Account_Number())) {
                            if(doctorsList.get(i).isShowAccNo()){
                                    viewHolder.indicatorTextValue.setText(doctorsList.get(i).getCustomerNameFirstChar() + "\nAcc.No : " + doctorsList.get(i).getHospital_Account_Number());
                            }else{
                                viewHolder.indicatorTextValue.setText(doctorsList.get(i).getCustomerNameFirstChar());
                            }
                        } else {
                            viewHolder.indicatorTextValue.setText(doctorsList.get(i).getCustomerNameFirstChar());
                        }
                    }
                } else {
                    viewHolder.indicatorParentView.setVisibility(View.GONE);
                    viewHolder.doctor_hospital_details.setVisibility(View.GONE);
                }
            // This block runs after the header branch, so it decides the final visibility of the
            // organisation line. With the privilege "YES", a non-null hospital name other than
            // "Others" shows it again even on a row where the header branch hid it.
            PrivilegeUtil privilegeUtil = new PrivilegeUtil(mcontext);
            if(privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.SHOW_ORGANISATION_IN_CUSTOMER.name()).equalsIgnoreCase("YES")){
                if(doctorsList.get(i).getHospital_Name()==null){
                    viewHolder.doctor_hospital_details.setVisibility(View.GONE);
                }else if(doctorsList.get(i).getHospital_Name().equalsIgnoreCase("Others")){
                    viewHolder.doctor_hospital_details.setVisibility(View.GONE);
                }else {
                    viewHolder.doctor_hospital_details.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(doctorsList.get(i).getHospital_Account_Number())){
                        viewHolder.doctor_hospital_details.setText(doctorsList.get(i).getHospital_Name() + " | Acc.No : " +doctorsList.get(i).getHospital_Account_Number());
                    }else {
                        viewHolder.doctor_hospital_details.setText(doctorsList.get(i).getHospital_Name());
                    }
                }
            }else{
                viewHolder.doctor_hospital_details.setVisibility(View.GONE);
            }
            // The flag takes precedence over selection. Every branch sets a colour, because
            // recycled row views keep whatever background they had before.
            if (doctorsList.get(i).isFlag()) {
                viewHolder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            } else {
                if (doctorsList.get(i).isSelected()) {
                    viewHolder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.gray_non_pressed));
                } else {
                    viewHolder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
                }
            }
            Log.v("printing_parent", doctorsList.get(i).isSelected() + " ");
        }
        // In add-customer mode, flagged rows are disabled so their click listener does not fire;
        // other rows are re-enabled explicitly because views are recycled.
        if(isFromAddCustomerMaster){
            Log.v("is_from_customer_11",isFromAddCustomerMaster+"");

                if (doctorsList.get(i).isFlag()) {
                    Log.v("is_from_customer_22",isFromAddCustomerMaster+"");
                    viewHolder.parentLayout.setEnabled(false);
                } else {
                    viewHolder.parentLayout.setEnabled(true);
                }

        }
        // Status codes map as 2 → Applied, 1 → Approved and 0 → UnApproved. Any other value leaves
        // the text a recycled view already had.
        if(isFromCustomerMaster){
            viewHolder.customerStatus.setVisibility(View.VISIBLE);
            if(doctorsList.get(i).getCustomer_Status() == 2){
                viewHolder.customerStatus.setText("Applied");
            }else if(doctorsList.get(i).getCustomer_Status() == 1){
                viewHolder.customerStatus.setText("Approved");
            }else if(doctorsList.get(i).getCustomer_Status() == 0){
                viewHolder.customerStatus.setText("UnApproved");
            }
        }else{
            viewHolder.customerStatus.setVisibility(View.GONE);
        }

        // The map icon is shown only for the bing or google provider when geo-location is
        // mandatory. Nothing here hides it again for a recycled view.
        if((PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("bing")||PreferenceUtils.getMapProviderName(mcontext).equalsIgnoreCase("google"))&&geoLocationEnabled.equalsIgnoreCase("YES")){
            viewHolder.viewmap.setVisibility(View.VISIBLE);
        }
        viewHolder.viewmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position i captured at bind time, passing that customer's code, region
                // code and position to the map callback.
                viewMapInterface.checkForLatLng(doctorsList.get(i).getCustomer_Code(),doctorsList.get(i).getRegion_Code(),i);
            }
        });
        viewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens on a click until a listener is registered, and the listener is
                // always called last, after the local state change.
                if (myClickListener != null) {
                    if(isFromAddCustomerMaster){
                        Log.v("inside_click_mas","are");

                        // Toggles selection directly on the Customer and repaints the row, using
                        // white for unselected and #efefef for selected, the same grey as flagged
                        // rows.
                        if(doctorsList.get(i).isSelected()){
                            viewHolder.parentLayout.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
                            doctorsList.get(i).setSelected(false);
                        }else{
                            doctorsList.get(i).setSelected(true);
                            viewHolder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
                        }
                    }
                    else{

                        // Outside add-customer mode, each click first resets the stored group
                        // doctor to an empty string.
                        PreferenceUtils.setGroupDoctor(mcontext, "");
                    }
                    myClickListener.onItemClick(i, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return (doctorsList == null) ? 0 : doctorsList.size();
    }

    public Customer getItemAt(int i) {
        return doctorsList.get(i);
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * Returns the adapter's own list, including any selection flags set by clicks.
     */
    public List<Customer> getListItemAt() {
        return doctorsList;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {

        TextView icon, name, details, doctor_hospital_details, address,customerStatus;
        RelativeLayout parentLayout;
        ImageView viewmap;
        RelativeLayout indicatorParentView;
        TextView indicatorTextValue;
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
            customerStatus = (TextView) itemView.findViewById(R.id.doctorStatus);
            viewmap=(ImageView)itemView.findViewById(R.id.viewmap);
        }
    }
    /**
     * Static setter, so one registration applies to every adapter instance.
     */
    public static void bindListenerForViewMap(MasterFragment.viewMapInterface listener){
        viewMapInterface=listener;
    }
}
