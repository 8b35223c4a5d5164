/*
 * Shows a list of Customer records as contact cards in a RecyclerView, with the text in each card
 * chosen by the isFor mode passed to the constructor. Mode 1 adds letter-group headers, specialty,
 * category, area and region lines and an optional map pin. Mode 2 shows MDL number and region,
 * with category and specialty underneath. Mode 3 shows only the region. Every bind, whatever the
 * mode, fetches the customer's mobile number from CustomerRepository. Tapping the pin loads the
 * customer's stored addresses for its region and lists them in a dialog through a nested adapter.
 * The fast scroller gets its bubble letter from getTextToShowInBubble.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.alertDialog.iOSDialog;
import com.belvotec.hidoctor.alertDialog.iOSDialogBuilder;
import com.belvotec.hidoctor.alertDialog.iOSDialogClickListener;
import com.belvotec.hidoctor.db.CustomerRepository;
import com.belvotec.hidoctor.db.DoctorAddressLocationRepository;
import com.belvotec.hidoctor.dcr.doctorVisit.MasterFragment;
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.Customer;
import com.belvotec.hidoctor.preference.PreferenceUtils;
import com.belvotec.hidoctor.utils.PrivilegeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ContactsRecyclerAdapter extends RecyclerView.Adapter<ContactsRecyclerAdapter.DoctorsViewHolder>
        implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Display mode: 1, 2 and 3 each fill the details and address lines differently, and any other
     * value leaves both lines unset by this adapter.
     */
    int isFor = 0;
    public Activity mContext;
    /**
     * Static, so the one listener given to bindListenerForViewMap is shared by every instance of
     * this adapter.
     */
    public static MasterFragment.viewMapInterface viewMapInterface;
    /**
     * Static as well, so setOnItemClickListener on any instance replaces the listener for all of
     * them.
     */
    private static MyClickListener myClickListener;
    public List<Customer> doctorsList;
    TextView noSearchResult;
    private LayoutInflater mInflater;
    PrivilegeUtil privilegeUtil;
    /**
     * Only "YES", compared case-insensitively, lets the map pin show. The default "No" stays in
     * place when the one-argument constructor is used.
     */
    String geoLocationEnabled = "No";
    int red;
    int green;
    int blue;

    int color;

    CustomerRepository customerRepository;

    /**
     * Leaves mContext, mInflater and customerRepository null, and onBindViewHolder reads the last
     * two, so rows can only be bound after the three-argument constructor.
     */
    public ContactsRecyclerAdapter(List<Customer> doctorsList) {
        this.doctorsList = doctorsList;
    }

    /**
     * The geo-location privilege is read once here, so a later change takes effect only in a new
     * adapter.
     */
    public ContactsRecyclerAdapter(List<Customer> doctorsList, Activity activity, int isFor) {
        this.doctorsList = doctorsList;
        this.mContext = activity;
        this.mInflater = LayoutInflater.from(activity);
        privilegeUtil = new PrivilegeUtil(mContext);
        geoLocationEnabled = privilegeUtil.GetPrivilegeValue(PrivilegeUtil.Previlage.APP_GEO_LOCATION_MANDATORY.name());
        this.isFor = isFor;
        customerRepository = new CustomerRepository(mContext);
    }

    /**
     * Returns the upper-cased first letter of the name, e.g. "sharma" gives "S". Any exception,
     * such as a null or empty name or an out-of-range position, gives "" instead.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        try
        {
            return Character.toString(doctorsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        }
        catch (Exception e)
        {
            return "";
        }

    }



    /**
     * Writes the static field, so every adapter instance now reports clicks to this listener.
     */
    public void setOnItemClickListener(MyClickListener listener) {
        this.myClickListener = listener;
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to its parent itself.
     */
    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.customer_contact_list_item, parent, false);

        // create ViewHolder

        return new DoctorsViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        // A new Random on each bind gives a row a new circle colour every time it is rebound, for
        // example after scrolling away and back.
        final Random rnd = new Random();
        red = rnd.nextInt(126);
        green = rnd.nextInt(126);
        blue = rnd.nextInt(256);
        // The colour is fully opaque. Red and blue range over 0..255, while green is limited to
        // 0..128 because nextInt(129) is exclusive at 129.
        final int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(129), rnd.nextInt(256));
        // mutate() gives this row its own drawable state, so setColor does not recolour other
        // views that share the same background. The cast needs the layout's icon background to be
        // a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
        // The first character is shown as stored, with no upper-casing. An empty name throws here.
        holder.icon.setText(String.valueOf(doctorsList.get(position).getCustomer_Name().charAt(0)));
        holder.icon.setTextSize(24);
        drawable.setColor(color);

        holder.name.setText(doctorsList.get(position).getCustomer_Name());
        // The header shows only in mode 1, and only for a customer flagged as the first of its
        // letter group. Every other row sets it to GONE, which also hides a header left on a
        // reused holder.
        if(doctorsList.get(position).getCustomerNameHeader() && isFor==1)
        {
            holder.indicatorParentView.setVisibility(View.VISIBLE);
            holder.indicatorTextValue.setText(doctorsList.get(position).getCustomerNameFirstChar());
        }
        else
        {
            holder.indicatorParentView.setVisibility(View.GONE);
        }

        if(isFor == 1)
        {
            // Parts are joined with " | ", e.g. MDL "A12" and specialty "Ortho" give "A12 |
            // Ortho". A null part prints as "null".
            holder.details.setText(doctorsList.get(position).getMDL_Number()+" | "+doctorsList.get(position).getSpeciality_Name());
            holder.address.setText(doctorsList.get(position).getCategory_Name()+" | "+doctorsList.get(position).getLocal_Area()+" | "+doctorsList.get(position).getRegion_Name());
        }
        else if(isFor == 2)
        {
            holder.details.setText(doctorsList.get(position).getMDL_Number()+" | "+doctorsList.get(position).getRegion_Name());
            // The address is written only when category or specialty is non-empty, so otherwise it
            // keeps whatever text it already had. Category "A" with a null specialty gives "A |
            // null".
            if(!TextUtils.isEmpty(doctorsList.get(position).getCategory_Name())
                    || !TextUtils.isEmpty(doctorsList.get(position).getSpeciality_Name()))
                holder.address.setText(doctorsList.get(position).getCategory_Name()+" | "+doctorsList.get(position).getSpeciality_Name());
        }

       // The repository is queried on every bind, in all modes, keyed by customer code and region
       // code.
       String mobNo =  customerRepository.getMobileNumberToShareAsset(doctorsList.get(position).getCustomer_Code(),doctorsList.get(position).getRegion_Code());
       holder.mobile.setText(mobNo);

        // This runs after the mobile number is set and replaces the details text with the region
        // alone.
        if(isFor == 3)
        {
            holder.details.setText(doctorsList.get(position).getRegion_Name());
            holder.address.setVisibility(View.GONE);
        }

        // The pin becomes visible only in mode 1, when the map provider is "bing" or "google" (any
        // case) and the privilege is "YES". With a matching provider but another privilege value,
        // visibility is left as it was.
        if ((PreferenceUtils.getMapProviderName(mContext).equalsIgnoreCase("bing") || PreferenceUtils.getMapProviderName(mContext).equalsIgnoreCase("google")) && isFor == 1) {

            if (geoLocationEnabled.equalsIgnoreCase("YES")) {
                holder.img_doctor_location.setVisibility(View.VISIBLE);
            }
        } else {
            holder.img_doctor_location.setVisibility(View.GONE);
        }

        // A new listener is attached on each bind. It captures the final position of this bind, so
        // a click uses that position.
        holder.img_doctor_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DoctorLocationAddressListDetailModel> addressListDetailModelList = new ArrayList<>();
                DoctorAddressLocationRepository doctorAddressRepository = new DoctorAddressLocationRepository(mContext);
                // Addresses are read at click time, so the dialog reflects what is stored at that
                // moment. A null or empty result gives a toast instead of the dialog.
                addressListDetailModelList = doctorAddressRepository.getAddressdDetails(doctorsList.get(position).getCustomer_Code(), doctorsList.get(position).getRegion_Code());
                if (addressListDetailModelList != null && addressListDetailModelList.size() > 0) {
                    showAddressDialog(addressListDetailModelList);
                } else {
                    Toast.makeText(mContext, "No Addresss Details.", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    private void showMessageBox() {
        new iOSDialogBuilder(mContext)
                .setTitle("Alert")
                .setSubtitle("")
                .setBoldPositiveLabel(false)
                .setCancelable(true)
                .setSingleButtonView(true)
                .setPositiveListener("", null)
                .setNegativeListener("", null)
                .setSinglePositiveListener("OK", new iOSDialogClickListener() {
                    @Override
                    public void onClick(iOSDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * The dialog is shown only while the activity is not finishing, and its views are looked up
     * after show because the content view is installed when it is shown.
     */
    private void showAddressDialog(List<DoctorLocationAddressListDetailModel> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(R.layout.address_details_for_maps);
        final AlertDialog alertDialog = builder.create();
        if (!mContext.isFinishing()) {
            alertDialog.show();
        }
        // Not cancelable, so back presses and outside taps are ignored and only the close icon
        // dismisses it.
        alertDialog.setCancelable(false);
        LinearLayout emptyLayout = (LinearLayout) alertDialog.findViewById(R.id.acc_empty_view);
        RecyclerView addressDetailsRecyclerView = (RecyclerView) alertDialog.findViewById(R.id.acc_detail_recyclerview);
        ImageView closeDialog = (ImageView) alertDialog.findViewById(R.id.closeButton);
        // A transparent window background lets the layout's own shape and margins show instead of
        // the default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The nested list needs a layout manager before it can lay out rows from the address
        // adapter.
        addressDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        AddressListDetailsRecyclerViewAdapter listDetailsRecyclerViewAdapter = new AddressListDetailsRecyclerViewAdapter(list, mContext);
        addressDetailsRecyclerView.setAdapter(listDetailsRecyclerViewAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than failing.
        return doctorsList == null ? 0 : doctorsList.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Static, so it can be called before any adapter exists, and it affects every instance.
     */
    public static void bindListenerForViewMap(MasterFragment.viewMapInterface viewMapListener) {
        viewMapInterface = viewMapListener;
    }

    /**
     * An inner class so that onClick can reach the enclosing adapter's doctorsList.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView icon;
        TextView name;
        TextView details;
        TextView address;
        TextView mobile;
        ImageView img_doctor_location;
        RelativeLayout parentLayout,indicatorParentView;
        TextView indicatorTextValue;

        public DoctorsViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            icon = (TextView) itemLayoutView.findViewById(R.id.doctor_icon);
            name = (TextView) itemLayoutView.findViewById(R.id.doctor_name);
            details = (TextView) itemLayoutView.findViewById(R.id.doctor_details);
            address = (TextView) itemLayoutView.findViewById(R.id.doctor_address);
            mobile = (TextView) itemLayoutView.findViewById(R.id.doctor_mobile);
            img_doctor_location = (ImageView) itemLayoutView.findViewById(R.id.doctor_img1);
            parentLayout = (RelativeLayout) itemLayoutView.findViewById(R.id.parent_layout);
            indicatorParentView =  (RelativeLayout) itemLayoutView.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValue = (TextView) itemLayoutView.findViewById(R.id.indicatorTextValueView);
        }

        @Override
        public void onClick(View v) {
            // Passes the whole list and the holder's layout position. The last argument is always
            // 0, not the adapter's isFor mode.
            myClickListener.onItemClick(doctorsList, getLayoutPosition(), v,0);
        }
    }

    /**
     * The stable id is the position itself, so an id follows the slot, not the customer.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Receives the full list, the clicked position, the clicked view and a mode value.
     */
    public interface MyClickListener {
        public void onItemClick(List<Customer> list, int position, View v,int isFor);
    }


}
