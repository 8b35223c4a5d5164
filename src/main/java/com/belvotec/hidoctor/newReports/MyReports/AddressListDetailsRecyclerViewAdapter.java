/*
 * Shows a list of DoctorLocationAddressListDetailModel entries as address rows in a RecyclerView.
 * Each bind fills the address lines, local area, city, state with pin code, email and phone,
 * hiding most views whose value is null or empty. A location row appears only when both
 * coordinates look usable. Tapping that row asks Google Maps for navigation to them through the
 * Activity held by the adapter. The holder looks up its views once, so binding only sets text,
 * visibility and listeners.
 */
package com.belvotec.hidoctor.newReports.MyReports;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.API.model.DoctorLocationAddressListDetailModel;
import com.belvotec.hidoctor.R;

import java.util.List;

public class AddressListDetailsRecyclerViewAdapter extends RecyclerView.Adapter<AddressListDetailsRecyclerViewAdapter.AddressDetailsViewHolder> {
    public Activity mContext;
    /**
     * The list is kept by reference and read on every bind, so changes to it show after the
     * adapter is notified. getItemCount tolerates null.
     */
    List<DoctorLocationAddressListDetailModel> lstAddressDeatails;


    public AddressListDetailsRecyclerViewAdapter(List<DoctorLocationAddressListDetailModel> lstAddressDeatails, Activity context) {
        this.lstAddressDeatails = lstAddressDeatails;
        mContext = context;
    }

    @Override
    public AddressDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_details_list_for_map_items, parent, false);
        return new AddressDetailsViewHolder(view);
    }


    @Override
    public void onBindViewHolder(AddressDetailsViewHolder holder, int position) {
        // get(position) relies on RecyclerView passing only positions below getItemCount.
        final DoctorLocationAddressListDetailModel lstAddress = lstAddressDeatails.get(position);

        // Address1 gets a trailing comma so the lines read as one address: "12 Main St" shows "12
        // Main St,". A missing Address1 shows "NA", whereas a missing Address2 is blanked but
        // stays visible.
        if (lstAddress.getAddress1() != null && !TextUtils.isEmpty(lstAddress.getAddress1())) {
            holder.tv_address1.setText(lstAddress.getAddress1() + ",");
        } else {
            holder.tv_address1.setText("NA");
        }
        if (lstAddress.getAddress2() != null && !TextUtils.isEmpty(lstAddress.getAddress2())) {
            holder.tv_address2.setText(lstAddress.getAddress2() + ",");
        } else {
            holder.tv_address2.setText("");
        }

        // Every branch sets visibility explicitly because rows are recycled. A view hidden for one
        // entry would otherwise stay hidden when the row is reused for an entry that has the
        // value.
        if (lstAddress.getLocal_Area() != null && !TextUtils.isEmpty(lstAddress.getLocal_Area())) {
            holder.tv_local_area.setVisibility(View.VISIBLE);
            holder.tv_local_area.setText(lstAddress.getLocal_Area() + ",");
        } else {
            holder.tv_local_area.setVisibility(View.GONE);
        }
        if (lstAddress.getCity() != null && !TextUtils.isEmpty(lstAddress.getCity())) {
            holder.tv_city.setVisibility(View.VISIBLE);
            holder.tv_city.setText(lstAddress.getCity());
        } else {
            holder.tv_city.setVisibility(View.GONE);
        }

        // State "X" with pin "123456" shows "X-123456". An empty state with that pin shows
        // "PinCode - 123456". A missing pin hides the view even when a state is present.
        if (lstAddress.getState() != null && !TextUtils.isEmpty(lstAddress.getState()) && lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code())) {
            holder.tv_state_pincode.setVisibility(View.VISIBLE);
            holder.tv_state_pincode.setText(lstAddress.getState() + "-" + lstAddress.getPin_Code());
        } else if (TextUtils.isEmpty(lstAddress.getState()) && lstAddress.getPin_Code() != null && !TextUtils.isEmpty(lstAddress.getPin_Code())) {
            holder.tv_state_pincode.setVisibility(View.VISIBLE);
            holder.tv_state_pincode.setText("PinCode - " + lstAddress.getPin_Code());
        } else {
            holder.tv_state_pincode.setVisibility(View.GONE);
        }
        if (lstAddress.getEmail_Id() != null && !TextUtils.isEmpty(lstAddress.getEmail_Id())) {
            holder.tv_email_id.setVisibility(View.VISIBLE);
            holder.tv_email_id.setText(lstAddress.getEmail_Id());
        } else {
            holder.tv_email_id.setVisibility(View.GONE);
        }
        if (lstAddress.getPhone_Number() != null && !TextUtils.isEmpty(lstAddress.getPhone_Number())) {
            holder.tv_mobile_no.setVisibility(View.VISIBLE);
            holder.tv_mobile_no.setText(lstAddress.getPhone_Number());
        } else {
            holder.tv_mobile_no.setVisibility(View.GONE);
        }
        // Coordinates count as usable only when both are non-empty and neither equals "0.0" or
        // "NOT_FOUND", ignoring case. This is a text comparison, so "0" or "0.00" still passes.
        if (lstAddress.getLongitude() != null && !TextUtils.isEmpty(lstAddress.getLongitude()) && !lstAddress.getLongitude().equalsIgnoreCase("0.0")
                && lstAddress.getLatitude() != null && !TextUtils.isEmpty(lstAddress.getLatitude()) && !lstAddress.getLatitude().equalsIgnoreCase("0.0")
                && !lstAddress.getLatitude().equalsIgnoreCase("NOT_FOUND") && !lstAddress.getLongitude().equalsIgnoreCase("NOT_FOUND")) {
            holder.location_layout.setVisibility(View.VISIBLE);

        } else {
            holder.location_layout.setVisibility(View.GONE);
        }
        // Forces the first address line to wrap without an ellipsis on each bind, so a long line
        // is shown in full even in a recycled row.
        holder.tv_address1.setEllipsize(null);
        holder.tv_address1.setSingleLine(false);
        holder.address_layout.setVisibility(View.VISIBLE);

        if (holder.img_more_address.getVisibility() == View.VISIBLE) {
            holder.more_address_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                }
            });
        }
        // The listener is replaced on every bind and captures this position's entry, so a recycled
        // row navigates to the address it currently shows.
        holder.location_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start Google Maps navigation to the address coordinates
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+lstAddress.getLatitude()+","+lstAddress.getLongitude());
                // A latitude of 12.9 and a longitude of 77.6 give the URI
                // google.navigation:q=12.9,77.6.
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // setPackage limits the intent to the Google Maps app. resolveActivity returns
                // null when that app is not installed, and the tap then does nothing instead of
                // throwing ActivityNotFoundException.
                mapIntent.setPackage("com.google.android.apps.maps");
                if (mapIntent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(mapIntent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows, so onBindViewHolder is not called
        // for either.
        return (lstAddressDeatails != null && !lstAddressDeatails.isEmpty() ? lstAddressDeatails.size() : 0);
    }


    /**
     * Looks up the row's views once, when the holder is created, so each bind only updates them.
     */
    public class AddressDetailsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_address1;
        TextView tv_address2;
        TextView tv_local_area;
        TextView tv_city;
        TextView tv_state_pincode;
        TextView tv_email_id;
        TextView tv_mobile_no;
        TextView tv_location_long, tv_location_lat, tv_location_map;
        LinearLayout location_layout, address_layout, more_address_layout, more_layout;
        ImageView img_more_address;


        public AddressDetailsViewHolder(View itemView) {
            super(itemView);
            tv_address1 = (TextView) itemView.findViewById(R.id.tv_address1);
            tv_address2 = (TextView) itemView.findViewById(R.id.tv_address2);
            tv_local_area = (TextView) itemView.findViewById(R.id.tv_local_area);
            tv_location_map = (TextView) itemView.findViewById(R.id.tv_location_map);
            tv_city = (TextView) itemView.findViewById(R.id.tv_city);
            tv_state_pincode = (TextView) itemView.findViewById(R.id.tv_state_pincode);
            tv_email_id = (TextView) itemView.findViewById(R.id.tv_email_id);
            tv_mobile_no = (TextView) itemView.findViewById(R.id.tv_mobile_no);
            location_layout = (LinearLayout) itemView.findViewById(R.id.location_layout);
            address_layout = (LinearLayout) itemView.findViewById(R.id.address_layout);
            img_more_address = (ImageView) itemView.findViewById(R.id.img_more_address);
            more_address_layout = (LinearLayout) itemView.findViewById(R.id.more_address_layout);
        }
    }
}
