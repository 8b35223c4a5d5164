/*
 * Shows customers as stockist rows in a RecyclerView, each with a round first-letter icon on a
 * random colour, the name and a region line. It also supplies the first letter of each name to the
 * fast scroller's bubble. Taps go to a single statically stored listener, and rows whose customer
 * is flagged turn grey and ignore taps.
 */
package com.belvotec.hidoctor.Adapters;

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
import com.belvotec.hidoctor.models.Customer;

import java.util.List;
import java.util.Random;

public class StockiestListAdapter extends RecyclerView.Adapter<StockiestListAdapter.DoctorsViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
    RecyclerView.ViewHolder viewHolder;
    /**
     * Static, so one listener is shared by every instance; setting it on any adapter replaces it
     * for all of them.
     */
    private static MyClickListener myClickListener;
    int red, green, blue, color;
    private List<Customer> stockiestList;
    public Activity mcontext;
    private LayoutInflater mInflater;

    public StockiestListAdapter(List<Customer> stockiestList, Activity mcontext) {
        this.stockiestList = stockiestList;
        this.mcontext = mcontext;
        mInflater = LayoutInflater.from(mcontext);
    }

    @Override
    public String getTextToShowInBubble(int pos) {
        // Returns the upper-cased first letter; a null or empty name makes the call throw, and the
        // bubble then shows an empty string.
        try {
            return Character.toString(stockiestList.get(pos).getCustomer_Name().toUpperCase().charAt(0));
        } catch (Exception e) {
            return "";
        }
    }


    public void setOnItemClickListener(MyClickListener myClickListener) {
        StockiestListAdapter.myClickListener = myClickListener;
    }

    //Constructor
    public StockiestListAdapter(List<Customer> stockiestList) {
        // Leaves mcontext and mInflater unset; binding inflates from the parent's context instead.
        this.stockiestList = stockiestList;
    }

    @Override
    public DoctorsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from
                (parent.getContext()).inflate(R.layout.stockiest_list_item, parent, false);
        return new DoctorsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoctorsViewHolder holder, final int position) {
        if (stockiestList != null && stockiestList.size() > 0) {
            // A new random opaque colour is picked on every bind, so a row's icon colour changes
            // whenever it is rebound or scrolled back into view.
            Random rnd = new Random();
            red = rnd.nextInt(256);
            green = rnd.nextInt(256);
            blue = rnd.nextInt(256);
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

            // mutate() gives this view its own drawable, so setting the colour does not recolour
            // other rows that share the same background.
            GradientDrawable bgShape = (GradientDrawable) holder.icon.getBackground().mutate();

            if (!TextUtils.isEmpty(stockiestList.get(position).getCustomer_Name())) {
                holder.icon.setText(String.valueOf(stockiestList.get(position).getCustomer_Name().charAt(0)));
            } else {
                // An empty or null name shows "$" instead of a letter.
                holder.icon.setText("$");
            }

            bgShape.setColor(color);

            holder.name.setText(stockiestList.get(position).getCustomer_Name());

            // Region and area are joined as "region | area" only when both are non-empty;
            // otherwise only the region is shown, which may itself be empty.
            if (!TextUtils.isEmpty(stockiestList.get(position).getRegion_Name()) && !TextUtils.isEmpty(stockiestList.get(position).getLocal_Area())) {
                holder.details.setText(stockiestList.get(position).getRegion_Name() + " | " + stockiestList.get(position).getLocal_Area());
            } else {
                holder.details.setText(stockiestList.get(position).getRegion_Name());
            }
            holder.details.setVisibility(View.VISIBLE);

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is checked at tap time, so a flag set after binding still blocks
                    // the click.
                    if (myClickListener != null) {
                        if (!getItemAt(position).isFlag()) {
                            myClickListener.onItemClick(position, view);
                        }
                    }
                }
            });

            // Flagged rows get a light grey background, and the rest are reset to transparent so a
            // recycled holder does not keep the grey.
            if (getItemAt(position).isFlag()) {

                holder.parentLayout.setBackgroundColor(Color.parseColor("#efefef"));

            } else {
                holder.parentLayout.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    @Override
    public int getItemCount() {
        return stockiestList == null ? 0 : stockiestList.size();
    }

    /**
     * No bounds check; the position must lie within the list.
     */
    public Customer getItemAt(int position) {
        return stockiestList.get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    //for viewholder
    public class DoctorsViewHolder extends RecyclerView.ViewHolder {
        TextView name, details, icon;
        RelativeLayout parentLayout;

        //Constructor
        public DoctorsViewHolder(View view) {
            super(view);
            icon = (TextView) view.findViewById(R.id.stockiest_icon);
            name = (TextView) view.findViewById(R.id.stockiest_name);
            details = (TextView) view.findViewById(R.id.stockiest_details);
            parentLayout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        }
    }

    public interface MyClickListener {
        public void onItemClick(int position, View v);
    }
}
