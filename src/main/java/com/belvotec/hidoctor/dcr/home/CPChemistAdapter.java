/*
 * Binds CPDoctors records to chemist list rows in a RecyclerView and gives the fast scroller
 * bubble the first letter of each name. Each row shows a letter avatar on a random colour, the
 * name, a region and local area line, and an optional header strip with the local area. Rows whose
 * flag is set are greyed and ignore taps. Other taps go, with the row position, to the
 * MyClickListener set through setOnItemClickListener.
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
import com.belvotec.hidoctor.models.CPDoctors;

import java.util.List;
import java.util.Random;

public class CPChemistAdapter extends RecyclerView.Adapter<CPChemistAdapter.ChemistsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    int red;
    int green;
    int blue;
    int color;
    private List<CPDoctors> chemistsList;
    public Activity mcontext;
    RecyclerView.ViewHolder viewHolder;
    private MyClickListener myClickListener;
    private LayoutInflater mInflater;

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            // Any failure here, such as a null or empty name or a position outside the list, falls
            // back to an empty bubble.
            return Character.toString(chemistsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }
    public void setOnItemClickListener(MyClickListener myClickListener) {
        // Each adapter instance holds its own listener.
        this.myClickListener = myClickListener;
    }

    public CPChemistAdapter(List<CPDoctors> chemistsList, Activity context) {
        this.chemistsList = chemistsList;
        this.mcontext = context;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * This constructor leaves mcontext and mInflater null; row inflation does not need them
     * because it uses the parent's context.
     */
    public CPChemistAdapter(List<CPDoctors> chemistsList) {
        this.chemistsList = chemistsList;
    }

    @Override
    public ChemistsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chemists_list_item, parent, false);
        return new ChemistsViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final ChemistsViewHolder holder, final int position) {


        if (chemistsList != null && chemistsList.size() > 0) {

            Random rand = new Random();

            red = rand.nextInt(256);
            green = rand.nextInt(256);
            blue = rand.nextInt(256);
            // A new random opaque colour is picked on every bind, so a row's avatar colour changes
            // each time it is rebound, for example after scrolling.
            int argb = Color.argb(255, rand.nextInt(256), rand.nextInt(256), rand.nextInt(256));

            // mutate() gives this row its own drawable state, so setting the colour does not
            // recolour other rows that share the same background.
            GradientDrawable bgShape = (GradientDrawable) holder.icon.getBackground().mutate();
            if (!TextUtils.isEmpty(chemistsList.get(position).getCustomer_Name())) {
                holder.icon.setText(String.valueOf(chemistsList.get(position).getCustomer_Name().charAt(0)));
            } else {
                // An empty or null name shows "$" as the avatar letter.
                holder.icon.setText("$");
            }
            bgShape.setColor(argb);
            holder.name.setText(chemistsList.get(position).getCustomer_Name());


            // Both parts must be non-empty to show "Region | Area"; otherwise only the region is
            // shown, even when it is empty and the area is not.
            if (!TextUtils.isEmpty(chemistsList.get(position).getRegion_Name()) && !TextUtils.isEmpty(chemistsList.get(position).getLocal_Area())) {
                holder.street.setText(chemistsList.get(position).getRegion_Name() + " | " + chemistsList.get(position).getLocal_Area());
            } else {
                holder.street.setText(chemistsList.get(position).getRegion_Name());
            }

            // The header strip appears only for items marked as name headers and then shows their
            // local area, or blank text when there is none.
            if (chemistsList.get(position).getCustomerNameHeader()) {
                holder.nameIndicatorParentView.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(chemistsList.get(position).getLocal_Area())){
                    holder.indicatorTextValueView.setText(chemistsList.get(position).getLocal_Area());
                } else {
                    holder.indicatorTextValueView.setText("");
                }
            } else {
                holder.nameIndicatorParentView.setVisibility(View.GONE);
            }

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read at tap time, so an item flagged after binding also stops
                    // responding; the position passed is the one captured when the row was bound.
                    if (myClickListener != null && !getItemAt(position).isFlag()) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });

            if (getItemAt(position).isFlag() == true) {
                // Flagged rows get a light grey background; others are reset to transparent
                // because recycled rows may still carry the grey from a flagged item.
                holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            } else {
                holder.parentLayout.setBackgroundColor(Color.parseColor("#00000000"));

            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return (chemistsList == null) ? 0 : chemistsList.size();
    }

    public class ChemistsViewHolder extends RecyclerView.ViewHolder {
        TextView icon, name, street, area, indicatorTextValueView;
        RelativeLayout parentLayout, nameIndicatorParentView;

        public ChemistsViewHolder(View itemView) {
            super(itemView);
            icon = (TextView) itemView.findViewById(R.id.chemist_icon);
            name = (TextView) itemView.findViewById(R.id.chemist_name);
            street = (TextView) itemView.findViewById(R.id.chemist_street);
            area = (TextView) itemView.findViewById(R.id.chemist_area);
            parentLayout = (RelativeLayout) itemView.findViewById(R.id.parent_layout);
            nameIndicatorParentView = (RelativeLayout) itemView.findViewById(R.id.nameIndicatorParentView);
            indicatorTextValueView = (TextView) itemView.findViewById(R.id.indicatorTextValueView);
        }
    }

    public interface MyClickListener {
        void onItemClick(int value, View v);

    }

    /**
     * No range check is done; a position outside the list fails just as List.get does.
     */
    public CPDoctors getItemAt(int position) {
        return chemistsList.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
