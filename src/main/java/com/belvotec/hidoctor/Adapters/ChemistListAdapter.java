package com.belvotec.hidoctor.Adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.belvotec.hidoctor.models.Customer;

import java.util.List;
import java.util.Random;

/**
 * List of chemists (Customer rows) with a letter icon and region details. It also supplies the
 * first letter of a name to the fast scroller bubble.
 */
public class ChemistListAdapter extends RecyclerView.Adapter<ChemistListAdapter.ChemistsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    /**
     * Static, so the listener set through any instance is the one every instance uses.
     */
    private static MyClickListener myClickListener;
    private List<Customer> chemistsList;
    public Activity mcontext;
    private LayoutInflater mInflater;

    public ChemistListAdapter(List<Customer> chemistsList, Activity mcontext) {
        this.chemistsList = chemistsList;
        this.mcontext = mcontext;
        mInflater = LayoutInflater.from(mcontext);
    }

    /**
     * Leaves mcontext and mInflater null; rows are inflated from the parent's context.
     */
    public ChemistListAdapter(List<Customer> chemistsList) {
        this.chemistsList = chemistsList;
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        try {
            return Character.toString(chemistsList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        ChemistListAdapter.myClickListener = myClickListener;
    }

    @Override
    public ChemistsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chemists_list_item, parent, false);
        return new ChemistsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ChemistsViewHolder holder, final int position) {
        if (chemistsList != null && chemistsList.size() > 0) {
            Customer chemist = chemistsList.get(position);
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            Drawable background = holder.icon.getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);
            }
            // A chemist without a name shows "$" as its icon letter.
            if (!TextUtils.isEmpty(chemist.getCustomer_Name())) {
                holder.icon.setText(String.valueOf(chemist.getCustomer_Name().charAt(0)));
            } else {
                holder.icon.setText("$");
            }
            holder.name.setText(chemist.getCustomer_Name());
            if (!TextUtils.isEmpty(chemist.getRegion_Name()) && !TextUtils.isEmpty(chemist.getLocal_Area())) {
                holder.street.setText(chemist.getRegion_Name() + " | " + chemist.getLocal_Area());
            } else {
                holder.street.setText(chemist.getRegion_Name());
            }
            if (chemist.getCustomerNameHeader()) {
                holder.nameIndicatorParentView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(chemist.getLocal_Area())) {
                    holder.indicatorTextValueView.setText(chemist.getLocal_Area());
                } else {
                    holder.indicatorTextValueView.setText("");
                }
            } else {
                holder.nameIndicatorParentView.setVisibility(View.GONE);
            }

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flagged (already added) chemists are greyed out and ignore taps.
                    if (myClickListener != null && !getItemAt(position).isFlag()) {
                        myClickListener.onItemClick(position, v);
                    }
                }
            });

            if (chemist.isFlag()) {
                holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));
            } else {
                holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public int getItemCount() {
        return chemistsList == null ? 0 : chemistsList.size();
    }

    public Customer getItemAt(int position) {
        return chemistsList.get(position);
    }

    public class ChemistsViewHolder extends RecyclerView.ViewHolder {
        TextView name, street, area, icon, indicatorTextValueView;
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
        void onItemClick(int position, View v);
    }
}
