/*
 * Adapts a list of TPDoctors records into chemists_list_item rows for a RecyclerView, and supplies
 * the fast scroller's bubble letter. onBindViewHolder fills each row from the record at its
 * position: a first-letter icon on a randomly coloured background, the name, a region and
 * local-area line, an optional local-area header, and a grey background for flagged records. Row
 * taps reach the listener registered through setOnItemClickListener only for records whose flag is
 * false. getItemAt is the shared lookup used by both the tap check and the background check.
 */
package com.belvotec.hidoctor.dcr.home;

import android.app.Activity;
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
import com.belvotec.hidoctor.fastScroller.RecyclerViewFastScroller;
import com.belvotec.hidoctor.models.TPDoctors;

import java.util.List;
import java.util.Random;

public class TpChemistListAdapter extends RecyclerView.Adapter<TpChemistListAdapter.ChemistsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter{
    int red ;
    int green ;
    int blue ;
    int color;
    private MyClickListener myClickListener;
    RecyclerView.ViewHolder viewHolder;
    private List<TPDoctors> chemistsList;
    public Activity mcontext;
    private LayoutInflater mInflater;

    /**
     * Returns the upper-cased first character of the customer name, so "apollo" gives "A". A null
     * or empty name, or an out-of-range position, throws inside the try, and the bubble then shows
     * an empty string instead of crashing.
     */
    @Override
    public String getTextToShowInBubble(int pos) {
        try{
        return  Character.toString(chemistsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        }catch (Exception e)
        {
            return "";
        }

    }

    /**
     * Caches the row's child views once per inflated item, so binding does not search the view
     * tree again each time a holder is reused.
     */
    public class ChemistsViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView street;
        TextView area;
        TextView icon;
       RelativeLayout parentLayout;
        RelativeLayout nameIndicatorParentView;
        TextView indicatorTextValueView;


        public ChemistsViewHolder(View itemView){
            super(itemView);
            icon    = (TextView) itemView.findViewById(R.id.chemist_icon);
            name   = (TextView) itemView.findViewById(R.id.chemist_name);
            street = (TextView) itemView.findViewById(R.id.chemist_street);
            area   = (TextView) itemView.findViewById(R.id.chemist_area);
            parentLayout=(RelativeLayout) itemView.findViewById(R.id.parent_layout);
            nameIndicatorParentView =  (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValueView =   (TextView)itemView.findViewById(R.id.indicatorTextValueView);
        }
    }
    public interface MyClickListener {
        void onItemClick(int position, View v);
    }
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * appear once the adapter is notified. This constructor also stores the activity and an
     * inflater built from it.
     */
    public TpChemistListAdapter(List<TPDoctors> chemistsList, Activity mcontext) {
        this.chemistsList = chemistsList;
        this.mcontext = mcontext;
        mInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Leaves mcontext and mInflater null. Row inflation in onCreateViewHolder uses the parent's
     * context, so it does not depend on them.
     */
    public TpChemistListAdapter(List<TPDoctors> chemistsList) {
        this.chemistsList = chemistsList;
    }

    @Override
    public ChemistsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chemists_list_item, parent, false);
        return new ChemistsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChemistsViewHolder holder, final int position) {
        // With a null or empty list nothing is bound, and the holder keeps whatever it showed
        // before.
        if (chemistsList != null && chemistsList.size() > 0) {
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            // A new random opaque colour is drawn on every bind, so a row's icon colour can change
            // when the row is rebound after scrolling.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // mutate() stops the colour set on this row's drawable from leaking into other views
            // that share the same background resource. The cast requires chemist_icon's background
            // to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getBackground().mutate();
            //If the name of the chemist is empty then show "$" as the icon text
            if (!TextUtils.isEmpty(chemistsList.get(position).getCustomer_Name())) {
                holder.icon.setText(String.valueOf(chemistsList.get(position).getCustomer_Name().charAt(0)));
            } else {
                holder.icon.setText("$");
            }
            // Set the Color
            drawable.setColor(color);
            holder.name.setText(chemistsList.get(position).getCustomer_Name());
            // With region "North" and local area "Market Road", this shows "North | Market Road".
            // If either value is empty, only the region is shown, which may itself be empty.
            if (!TextUtils.isEmpty(chemistsList.get(position).getRegion_Name()) && !TextUtils.isEmpty(chemistsList.get(position).getLocal_Area())) {
                holder.street.setText(chemistsList.get(position).getRegion_Name() + " | " + chemistsList.get(position).getLocal_Area());
            } else {
                holder.street.setText(chemistsList.get(position).getRegion_Name());
            }
            // Header rows reveal the indicator view with the local area as its caption, or a blank
            // caption when there is none. Other rows hide the indicator entirely.
            if (chemistsList.get(position).getCustomerNameHeader()) {
                holder.nameIndicatorParentView.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(chemistsList.get(position).getLocal_Area())) {

                    holder.indicatorTextValueView.setText(chemistsList.get(position).getLocal_Area());
                } else {
                    holder.indicatorTextValueView.setText("");
                }
            }
            else
            {
                holder.nameIndicatorParentView.setVisibility(View.GONE);
            }


            // A new listener is built on each bind and uses the position captured when the row was
            // bound. Taps on flagged records are ignored, and so are all taps when no listener is
            // set.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v)
                {
                    if (myClickListener != null && !getItemAt(position).isFlag()) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });

            // The background is set in both branches because holders are recycled: without
            // resetting to transparent, a grey flagged row would carry its colour over to an
            // unflagged record.
            if(getItemAt(position).isFlag())
            {
                holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            }
            else
                {

                holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
            }

          }
    }

    @Override
    public int getItemCount() {
        //returns the number of elements the RecyclerView will display
        return (chemistsList == null) ? 0 : chemistsList.size();
    }


    /**
     * Performs no bounds check, so the caller must pass a position within the current list.
     */
    public TPDoctors getItemAt(int pos)
    {
        return  chemistsList.get(pos);
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
