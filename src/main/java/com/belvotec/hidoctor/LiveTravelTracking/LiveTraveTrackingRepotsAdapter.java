/*
 * Turns a list of LiveTravelTrackingListModel entries into RecyclerView rows. onCreateViewHolder
 * inflates a travel_tracing_doctor_visit_list row and caches its views in a DoctorsViewHolder.
 * onBindViewHolder then fills those views from the model at that position: a letter badge on a
 * random colour, the customer name, and two summary lines that show "N.A." for blank fields.
 */
package com.belvotec.hidoctor.LiveTravelTracking;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvotec.hidoctor.R;
import com.belvotec.hidoctor.reports.LiveTravelTrackingReports;
import com.belvotec.hidoctor.utils.DateHelper;

import java.util.List;
import java.util.Random;

public class LiveTraveTrackingRepotsAdapter extends RecyclerView.Adapter<LiveTraveTrackingRepotsAdapter.DoctorsViewHolder> {

    /**
     * Kept by reference as passed in, not copied, so later changes to the caller's list show only
     * after the adapter is notified; null counts as no rows.
     */
    private List<LiveTravelTrackingListModel> liveTravelTrackingList;
    public LiveTravelTrackingReports mContext;

    public LiveTraveTrackingRepotsAdapter(List<LiveTravelTrackingListModel> liveTravelTrackingList ,LiveTravelTrackingReports LiveTravelTrackingActivity) {
        this.liveTravelTrackingList = liveTravelTrackingList;
        mContext = LiveTravelTrackingActivity;
    }

    int red,green,blue,color;

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.travel_tracing_doctor_visit_list, parent, false);

        return new DoctorsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, int position) {
        if(liveTravelTrackingList != null && liveTravelTrackingList.size()>0)
        {
            LiveTravelTrackingListModel model = liveTravelTrackingList.get(position);

            // random background colour for the initial-letter icon
            Random rand = new Random();
            red = rand.nextInt(256);
            green = rand.nextInt(256);
            blue = rand.nextInt(256);
            // nextInt(256) gives 0 to 255 per channel and alpha is 255, so the badge is fully
            // opaque; a fresh colour is drawn on every bind, so a rebound row can change colour.
            int color = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));

            // mutate() gives this row its own drawable state, because backgrounds inflated from
            // one resource can share state and recolouring one would recolour the others.
            GradientDrawable bgShape = (GradientDrawable)holder.icon.getBackground().mutate();
            // Reads the first character of the name, so the customer name must be non-null and
            // non-empty when a row is bound.
            holder.icon.setText(String.valueOf(model.getCustomerName().charAt(0)));
            bgShape.setColor(color);
            holder.name.setText(model.getCustomerName());
            // A null or empty part becomes "N.A.": MDL "12", no speciality and region "North" give
            // "12 | N.A. | North".
            holder.details.setText( (TextUtils.isEmpty(model.getMDL_Number()) ? "N.A." : model.getMDL_Number()) + " | " + (TextUtils.isEmpty(model.getSpeciality_Name()) ? "N.A." : model.getSpeciality_Name()) + " | "  + (TextUtils.isEmpty(model.getRegion_Name()) ? "N.A." : model.getRegion_Name()));
            holder.address.setText( (TextUtils.isEmpty(model.getCategory_Name()) ? "N.A." : model.getCategory_Name()) + " | " + DateHelper.getDateAndTimeFormat(model.getEntered_DateTime() , "yyyy-MM-dd HH:mm:ss"));

        }
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so RecyclerView never asks to bind one.
        return liveTravelTrackingList == null ? 0 : liveTravelTrackingList.size() ;
    }

    /**
     * Finds the row's child views once at creation so each later bind reuses them.
     */
    public class DoctorsViewHolder extends RecyclerView.ViewHolder{

        TextView icon, name,details,address;
        RelativeLayout parentLayout;

        public DoctorsViewHolder(View view) {
            super(view);

            icon = (TextView)view.findViewById(R.id.doctor_icon);
            name = (TextView)view.findViewById(R.id.doctor_name);
            details = (TextView)view.findViewById(R.id.doctor_details);
            address = (TextView)view.findViewById(R.id.doctor_address);
            parentLayout = (RelativeLayout)view.findViewById(R.id.parent_layout);
        }
    }



}
